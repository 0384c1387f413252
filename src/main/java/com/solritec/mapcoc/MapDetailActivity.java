package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.squareup.picasso.Picasso;

/**
 * Shows one town hall layout from MainActivity's extras (all Strings): the full image, its id,
 * counts and CC troops; the button opens the layout link.
 */
public class MapDetailActivity extends MasterActivity {
    private String mLayoutLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        Intent i = getIntent();
        mLayoutLink = i.getStringExtra("layout_link");

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Subclasses override showMap; the counts and the download button below are shared, so
        // every launcher must pass view, download, like and layout_link.
        showMap(i);
        ((TextView) findViewById(R.id.view_count)).setText("Views: " + i.getStringExtra("view"));
        ((TextView) findViewById(R.id.download_count)).setText("Downloads: " + i.getStringExtra("download"));
        ((TextView) findViewById(R.id.like_count)).setText("Likes: " + i.getStringExtra("like"));

        Button download = findViewById(R.id.btnDownload);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no app able to handle the link, startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mLayoutLink)));
            }
        });
    }

    /**
     * Title, full image, id and CC troops of a town hall layout; the other detail screens show
     * their own.
     */
    protected void showMap(Intent i) {
        // The hall and type extras become both the title and path segments of the image address.
        getSupportActionBar().setTitle("Town Hall " + i.getStringExtra("hall"));
        // The list's thumbnail address without "thumbs/".
        showImage("http://maps.example/img/uploads/layouts/hall" + i.getStringExtra("hall") + "/"
                + i.getStringExtra("type") + "/" + i.getStringExtra("image"));
        ((TextView) findViewById(R.id.info)).setText("Map #" + i.getStringExtra("id"));
        ((TextView) findViewById(R.id.cc_troops)).setText("CC Troops: " + i.getStringExtra("cc_troops"));
    }

    /**
     * The placeholder shows while the image loads and also replaces a failed load, so the view is
     * never left empty.
     */
    protected void showImage(String url) {
        Picasso.get().load(url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)
                .into((ImageView) findViewById(R.id.image));
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish rather than navigating up, so Up returns to whichever screen opened this one.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.solritec.mapcoc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one builder base from BuilderBaseActivity's extras (all Strings) as the map detail
 * screen does; it has no CC troops.
 */
public class BuilderBaseDetailActivity extends MapDetailActivity {

    /**
     * Replaces the town hall version only, so the counts and download button still come from the
     * base screen's extras.
     */
    @Override
    protected void showMap(Intent i) {
        getSupportActionBar().setTitle("Builder Hall " + i.getStringExtra("hall"));
        // The list's thumbnail address without "thumbs/".
        showImage("http://layouts.example/img/uploads/builder_bases/hall" + i.getStringExtra("hall")
                + "/" + i.getStringExtra("image"));
        ((TextView) findViewById(R.id.info)).setText("Base #" + i.getStringExtra("id"));
        // Hidden rather than left blank, since builder bases carry no CC troops.
        findViewById(R.id.cc_troops).setVisibility(View.GONE);
    }
}

package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.multidex.MultiDex;

/**
 * Shows how one achievement earns gems. The text is the string named by the achievement's id in
 * res/values/gems_guide.xml, looked up by name since R.java holds no field for it.
 */
public class GemsGuideDetailActivity extends MasterActivity {

    private TextView mTitleText;
    private TextView mContentText;
    private String mId;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gems_guide_detail);

        Intent intent = getIntent();
        // id must name a string resource; title is shown exactly as passed.
        mId = intent.getStringExtra("id");
        mTitle = intent.getStringExtra("title");

        getSupportActionBar().setTitle("Gems Tips");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTitleText = findViewById(R.id.title);
        mContentText = findViewById(R.id.content);

        mTitleText.setText(mTitle);
        // A name with no matching string gives 0, and setText(0) throws
        // Resources.NotFoundException, so every id needs an entry.
        mContentText.setText(getResources().getIdentifier(mId, "string", getPackageName()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish rather than navigating up, so Up returns to whichever screen opened this one.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }
}

package com.solritec.mapcoc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one funny layout from FunnyLayoutActivity's extras (all Strings) as the map detail
 * screen does; it has no CC troops.
 */
public class FunnyLayoutMapActivity extends MapDetailActivity {

    /**
     * The title is fixed because funny layouts have no hall; the counts and download button still
     * come from the base screen.
     */
    @Override
    protected void showMap(Intent i) {
        getSupportActionBar().setTitle("Funny Layouts");
        // The list's thumbnail address without "thumbs/".
        showImage("http://layouts.example/img/uploads/funny_layouts/" + i.getStringExtra("image"));
        ((TextView) findViewById(R.id.info)).setText("Map #" + i.getStringExtra("id"));
        // Hidden rather than left blank, since funny layouts carry no CC troops.
        findViewById(R.id.cc_troops).setVisibility(View.GONE);
    }
}

package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

/**
 * Category screen for gems: the guide button and image open the gems tips, the gems button and
 * image open the calculators.
 */
public class GemsCategoryActivity extends MasterActivity {

    private Button mGuideButton;
    private ImageView mGuideImage;
    private Button mGemsButton;
    private ImageView mGemsImage;
    /**
     * Starts empty, so viewContent opens nothing until a tap sets it; it is never reset, so the
     * latest tap decides.
     */
    private String mMode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gems_category);

        mGuideButton = findViewById(R.id.guide);
        mGuideImage = findViewById(R.id.guideImage);
        mGemsButton = findViewById(R.id.gems);
        mGemsImage = findViewById(R.id.gemsImage);

        getSupportActionBar().setTitle("Gems");

        // The button and the image share one listener, so both open the same screen.
        View.OnClickListener guideListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMode = "guide";
                // Every tap goes through showInterstitial, so each listener must set mMode before
                // calling it.
                showInterstitial();
            }
        };
        View.OnClickListener gemsListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMode = "gems";
                showInterstitial();
            }
        };
        mGuideButton.setOnClickListener(guideListener);
        mGuideImage.setOnClickListener(guideListener);
        mGemsButton.setOnClickListener(gemsListener);
        mGemsImage.setOnClickListener(gemsListener);
    }

    /**
     * Any other mode, including the initial empty one, starts nothing.
     */
    private void viewContent() {
        if (mMode.equals("guide")) {
            startActivity(new Intent(this, GemsGuideActivity.class));
        } else if (mMode.equals("gems")) {
            startActivity(new Intent(this, GemsCalculationModeActivity.class));
        }
    }

    /** Goes straight to the content, with no ad shown in between. */
    private void showInterstitial() {
        viewContent();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}

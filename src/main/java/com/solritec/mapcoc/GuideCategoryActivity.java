/*
 * Shows four guide categories, each reachable through an image and a button, and opens the guide
 * list for the chosen one. Each of the eight click listeners stores a category key ('base', 'war',
 * 'news' or 'tactics') in mCat and then calls showInterstitial. showInterstitial passes mCat to
 * viewGuide, which sends it as the 'category' extra that GuideActivity reads to build its request
 * path.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class GuideCategoryActivity extends MasterActivity {

    private TextView mTitleText;
    private ImageView mBase;
    private ImageView mWar;
    private ImageView mNews;
    private ImageView mTactics;
    private Button mBaseButton;
    private Button mWarButton;
    private Button mNewsButton;
    private Button mTacticsButton;
    /**
     * The last chosen category; it is set right before showInterstitial, so viewGuide sees the
     * current choice.
     */
    private String mCat;

    private static String ADMOB_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide_category);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);

        mTitleText = toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setTitle("");
        mTitleText.setText("CoC Guides");

        mBase = findViewById(R.id.baseImage);
        mNews = findViewById(R.id.newsImage);
        mWar = findViewById(R.id.warImage);
        mTactics = findViewById(R.id.tacticsImage);
        mBaseButton = findViewById(R.id.base);
        mNewsButton = findViewById(R.id.news);
        mWarButton = findViewById(R.id.war);
        mTacticsButton = findViewById(R.id.tactics);

        // The image and the button for a category set the same key, so either one opens the same
        // list.
        mBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCat = "base";
                showInterstitial();
            }
        });

        mWar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCat = "war";
                showInterstitial();
            }
        });

        mNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCat = "news";
                showInterstitial();
            }
        });

        mTactics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCat = "tactics";
                showInterstitial();
            }
        });

        mBaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCat = "base";
                showInterstitial();
            }
        });

        mWarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCat = "war";
                showInterstitial();
            }
        });

        mNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCat = "news";
                showInterstitial();
            }
        });

        mTacticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCat = "tactics";
                showInterstitial();
            }
        });
    }

    private void showInterstitial(){
        // Goes straight to viewGuide with no ad step, so the chosen category opens at once.
        viewGuide(mCat);
    }

    private void viewGuide(String cat){
        Intent intent = new Intent(this, GuideActivity.class);
        // The key becomes the end of GuideActivity's request path, so it must be a category the
        // server knows.
        intent.putExtra("category", cat);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }
}

/*
 * Shows a category screen whose three entries (guide, video, builder), each reachable by a button
 * or its matching image, open a matching screen. Each click stores a mode string in mMode and
 * calls showInterstitial, which goes straight to viewContent; that method reads mMode to pick
 * which activity to start. On creation it also paints the status bar black and fills a placeholder
 * with a native ad. Multidex support is installed when the base context is attached.
 */
package com.solritec.mapcoc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class BuilderBaseCategoryActivity extends MasterActivity {

    private static final String TAG = "GameActivity";


    private Button mGuideButton;
    private ImageView mGuideImage;

    private ImageView mVideoImage;
    private Button mVideoButton;
    private Button mBuilderBaseButton;
    private ImageView mBuilderBaseImage;
    private AdView mAdView;

    private TextView mTitleText;
    /**
     * Holds the last clicked choice: "guide", "video" or "builder". Any other value, including the
     * initial empty string, makes viewContent start nothing.
     */
    private String mMode = "";
    private boolean mIsShowRate = false;
    private String mShowRate = "";

    private String mIsSaved = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_builder_base_category);

        mGuideButton = findViewById(R.id.guide);
        mGuideImage = findViewById(R.id.guideImage);

        mVideoImage = findViewById(R.id.videoImage);
        mVideoButton = findViewById(R.id.video);

        mBuilderBaseImage = findViewById(R.id.builderImage);
        mBuilderBaseButton = findViewById(R.id.builder);

        getSupportActionBar().setTitle("");

        // Each button and its image set the same mode before navigating, so tapping either one
        // leads to the same screen.
        mGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMode = "guide";
                showInterstitial();
            }
        });


        mVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMode = "video";
                showInterstitial();
            }
        });

        mBuilderBaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMode = "builder";
                showInterstitial();
            }
        });


        mGuideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMode = "guide";
                showInterstitial();
            }
        });


        mVideoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMode = "video";
                showInterstitial();
            }
        });

        mBuilderBaseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMode = "builder";
                showInterstitial();
            }
        });


        //change statusbar color
        Window window = getWindow();
// let the window draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
        window.setStatusBarColor(Color.BLACK);

        // Any exception while inflating or loading the native ad is caught and printed, so the
        // screen still works without an ad.
        try{
            FrameLayout frameLayout =
                    findViewById(R.id.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);

            UnifiedAdsManager unifiedAdsManager = new UnifiedAdsManager(BuilderBaseCategoryActivity.this,
                    getNativeAdsID(getString(R.string.native_advanced_ad_builder_base_category_unit_id)), adView);
            unifiedAdsManager.refreshAd(frameLayout);

        }catch (Exception  e){
            e.printStackTrace();
        }
    }


    /**
     * Compares mMode with the three known values in turn and starts at most one activity per call.
     */
    private void viewContent(){
        if (mMode.equals("builder")) {
            Intent builderIntent = new Intent(this, BuilderBaseActivity.class);
            startActivity(builderIntent);
        } else if (mMode.equals("guide")) {
            Intent guideIntent = new Intent(this, GuideActivity.class);
            // The guide screen is told which category to show; for example, a tap on the guide
            // image starts GuideActivity with category "builder".
            guideIntent.putExtra("category", "builder");
            startActivity(guideIntent);
        } else if (mMode.equals("video")) {
            Intent videoIntent = new Intent(this, VideoActivity.class);
            startActivity(videoIntent);
        }
    }

    /**
     * Does nothing but call viewContent, so mMode must be set before this is called.
     */
    private void showInterstitial() {
        viewContent();
    }



    /**
     * Tries the store app's market URI first; if no activity can handle it, startActivity throws
     * ActivityNotFoundException and the same package is opened through the web store URL instead.
     */
    public void openApp(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is already attached when MultiDex loads the extra
        // dex files.
        MultiDex.install(this);
    }

}

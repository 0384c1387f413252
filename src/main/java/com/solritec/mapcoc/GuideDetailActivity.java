/*
 * Displays one guide from the 'title', 'content' and 'image' extras that GuideActivity sets. The
 * title goes into the toolbar and the header, the HTML content into a WebView, and an image
 * fetched by file name into an ImageView through Picasso. A native ad is inflated and loaded into
 * a placeholder first, inside a try block, so an ad failure only prints its stack trace and the
 * rest of the screen still builds.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;

public class GuideDetailActivity extends MasterActivity {

    private AdView mAdView;
    private TextView mTitleText;
    private WebView mGuideContentText;
    private String mToolbarTitle = "";
    private TextView mGuideTitleText;

    private String mTitle;

    private String mContent;
    private String mImage = "";
    private ImageView mImageView;

    private static String ADMOB_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    InterstitialAd mInterstitialAd;
    LinearLayout container;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Missing extras come back as null.
        mTitle = intent.getStringExtra("title");
        mContent = intent.getStringExtra("content");

        mImage = intent.getStringExtra("image");

        setContentView(R.layout.activity_guide_detail);

        try {
            FrameLayout frameLayout =
                    findViewById(R.id.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified, null);
            // The ad unit constant passes through the parent's getNativeAdsID, and refreshAd
            // receives the frame that will hold the ad.
            UnifiedAdsManager adsManager = new UnifiedAdsManager(this, getNativeAdsID(ADMOB_AD_UNIT_ID), adView);
            adsManager.refreshAd(frameLayout);
        } catch (Exception e){
            e.printStackTrace();
        }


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
        mGuideTitleText = findViewById(R.id.title);
        mGuideContentText = findViewById(R.id.content);
        mImageView = findViewById(R.id.image);

        getSupportActionBar().setTitle("");
        mTitleText.setText(mTitle);
        mGuideTitleText.setText(mTitle);

        // JavaScript is enabled so scripts inside the guide HTML run; the content is loaded as
        // UTF-8 HTML with empty base and history URLs.
        mGuideContentText.getSettings().setJavaScriptEnabled(true);
        mGuideContentText.loadDataWithBaseURL("", mContent, "text/html", "UTF-8", "");
        // The image name is appended to a fixed upload path, so a missing 'image' extra ends the
        // path in 'null'; Picasso then loads the image into the view asynchronously.
        String path = "http://content.example/img/uploads/guides/" + mImage;
        Picasso.get().load(path).into(mImageView);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }
}

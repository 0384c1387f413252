/*
 * Shows a fixed list of gem tips built from a '#'-separated title string, and opens a detail
 * screen for the tapped tip, sometimes after a full-screen ad. onCreate sets up the action bar,
 * fills the list through loadData and starts loading one interstitial with loadAd. The adapter
 * calls viewData on a tap, which stores the chosen id and title in fields. viewContent reads those
 * fields later, either at once or from the ad's dismiss or failure callback, so viewData must set
 * them before any path reaches viewContent.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class GemsGuideActivity extends MasterActivity {

    private ListView mListView;
    private ArrayList<GemsGuide> mGuideList;
    private TextView mTitleText;
    /**
     * Set by viewData and read by viewContent; together with mTitle it carries the tapped item
     * across the asynchronous ad callbacks.
     */
    private String mId;
    private String mTitle;
    private GemsGuideAdapter mAdapter;
    /**
     * loadData splits this string on '#', so a title must not contain '#'. A title's place here
     * becomes its list position, and the position decides whether a tap goes through the ad.
     */
    private String mGuide = "Bigger Coffers#Get those Goblins!#Bigger & Better#Nice and Tidy#Release the Beasts#Gold Grab#Elixir Escapade#Sweet Victory!#Empire Builder#Wall Buster#Humiliator#Union Buster#Conqueror#Unbreakable#Friend in Need#Mortar Mauler#Heroic Heist#League All-Star#X-Bow Exterminator#Firefighter#War Hero#Treasurer#Anti-Artillery#Sharing is Caring";
    private String mCategory = "";
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show;
     * showInterstitial treats null as no ad being ready.
     */
    private InterstitialAd mInterstitialAd;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gems_guide);

        mListView = findViewById(R.id.list);

        getSupportActionBar().setTitle("Gems Tips");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The list is filled before the ad starts loading, so it is usable at once; a tap made
        // before the ad arrives simply opens the content.
        loadData();
        loadAd();
    }

    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // The unit id from resources passes through the parent's getPopupAdsId first, and the
        // result arrives later in one of the two callbacks below.
        InterstitialAd.load(this,getPopupAdsId(getString(R.string.popup_ad_unit_id)), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;


                // Dismissal and show failure both clear the reference and then open the pending
                // item, so the user reaches the content either way.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd = null;
                        viewContent();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        mInterstitialAd = null;
                        viewContent();
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // With no ad held, showInterstitial falls back to viewContent.
                mInterstitialAd = null;

                String error =
                        String.format("domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }

    /** Callback call when view is clicked */
    public void viewData(GemsGuide guide, final int position) {
        mId = guide.getId();
        mTitle = guide.getTitle();


        // Even positions (0, 2, 4 and so on) try the ad and odd ones open at once; for the 24
        // titles that makes 12 rows that can show the ad. loadAd runs only from onCreate, so once
        // an ad has been dismissed, later even taps also open directly.
        if (position % 2 == 0) {
            showInterstitial();
        } else {
            viewContent();
        }
    }

    private void showInterstitial(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            viewContent();
        }
    }

    private void viewContent(){
        // Sends the stored id and title as the 'id' and 'title' extras.
        Intent intent = new Intent(this, GemsGuideDetailActivity.class);
        intent.putExtra("id", mId);
        intent.putExtra("title", mTitle);
        startActivity(intent);
    }

    private void loadData() {

        mGuideList = new ArrayList<GemsGuide>();

        String[] split = mGuide.split("#");

        for (String title: split) {

            GemsGuide guide = new GemsGuide();
            String id = getIdFromTitle(title);

            guide.setId(id);
            guide.setTitle(title);

            mGuideList.add(guide);
        }

        mAdapter = new GemsGuideAdapter(this, mGuideList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Spaces become underscores; ', &, /, . and ! are dropped; hyphens become underscores; then
     * one pass collapses double underscores and the result is lowercased. For example, 'Bigger &
     * Better' becomes 'Bigger_&_Better', then 'Bigger__Better', then 'bigger_better', and 'X-Bow
     * Exterminator' becomes 'x_bow_exterminator'.
     */
    private String getIdFromTitle(String title){
        String id = title.replace(" ", "_")
                .replace("'", "")
                .replace("&", "")
                .replace("/", "")
                .replace(".", "")
                .replace("!", "")
                .replace("-", "_")
                .replace("__", "_")
                .toLowerCase();

        return id;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs the secondary dex files for this context once the base context is attached.
        MultiDex.install(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            /* KONDISI KETIKA TOMBOL HOME DIKLIK */
            case android.R.id.home:
                // No break follows, so after finish the call falls through to the superclass
                // handler, whose result is returned.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

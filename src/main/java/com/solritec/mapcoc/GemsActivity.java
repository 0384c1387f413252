/*
 * Time-to-gems screen. The user enters days, hours and minutes; Calculate then either shows a
 * preloaded interstitial ad or, when none is ready, computes the result at once. When an ad is
 * shown, the result is filled in only from its dismiss or show-failure callback. mInterstitialAd
 * is therefore the shared state that decides which path a tap takes. loadAd runs from onCreate,
 * and no call here reloads after the reference is cleared, so taps after one ad compute directly.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class GemsActivity extends MasterActivity {
    private TextView mTitleText;
    private EditText mDaysText;
    private EditText mHoursText;
    private EditText mMinutesText;
    private TextView mResultText;
    private Button mCalculateButton;
    private String mDays;
    private String mHours;
    private String mMinutes;
    /**
     * Null until a load succeeds, and null again once the ad is dismissed or fails to show.
     * showInterstitial tests it to choose between showing the ad and computing straight away.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gems);

        getSupportActionBar().setTitle("Time to gems calculator");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mDaysText = findViewById(R.id.days);
        mHoursText = findViewById(R.id.hours);
        mMinutesText = findViewById(R.id.minutes);
        mResultText = findViewById(R.id.result);
        mCalculateButton = findViewById(R.id.calculate);

        // Each field gets an InputFilterMinMax bounded by Constants.minNumber and
        // Constants.maxNumber. setFilters replaces any filters the layout declared.
        mDaysText.setFilters(new InputFilter[]{new InputFilterMinMax(Constants.minNumber, Constants.maxNumber)});
        mHoursText.setFilters(new InputFilter[]{new InputFilterMinMax(Constants.minNumber, Constants.maxNumber)});
        mMinutesText.setFilters(new InputFilter[]{new InputFilterMinMax(Constants.minNumber, Constants.maxNumber)});

        mCalculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInterstitial();
            }
        });

        // Keeps the soft keyboard closed when the screen opens.
        hideKeyboard();
        loadAd();
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The unit id is getPopupAdsId applied to the popup_ad_unit_id string resource. The
        // callback arrives later, so a tap before it finds mInterstitialAd null and computes the
        // result directly.
        InterstitialAd.load(this, getPopupAdsId(getString(R.string.popup_ad_unit_id)), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                // The result is computed here, after the ad closes, because
                                // showInterstitial skips the computation whenever it shows an ad.
                                showResult();

                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                showResult();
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
                        // Leaves the reference null, so every tap takes the direct path.
                        mInterstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });

    }
    private void hideKeyboard() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Reads the three fields, treats an empty one as 0 and always passes 0 seconds. For example, 1
     * day with empty hours and minutes gives 86400 s, which calcTimeToGems maps to 260 Gems.
     */
    private void showResult() {
        mDays = mDaysText.getText().toString();
        mHours = mHoursText.getText().toString();
        mMinutes = mMinutesText.getText().toString();

        if(mDays.equals(""))
            mDays = "0";

        if(mHours.equals(""))
            mHours = "0";

        if(mMinutes.equals(""))
            mMinutes = "0";

        // Each string must hold a whole number by this point, because Integer.parseInt throws
        // NumberFormatException otherwise.
        long gems = Gems.calcTimeToGems(Integer.parseInt(mDays), Integer.parseInt(mHours), Integer.parseInt(mMinutes), 0);
        mResultText.setText(String.valueOf(gems) + " Gems");
    }

    /**
     * With an ad ready, it only shows the ad and leaves the result to the ad callbacks. Otherwise
     * it computes the result immediately.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(GemsActivity.this);
        } else {
            showResult();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs multidex on this context right after the base context is attached, before
        // onCreate.
        MultiDex.install(this);
    }
}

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

/**
 * Gold or elixir to gems screen. If an interstitial is loaded, the result appears after it is dismissed;
 * otherwise it appears immediately. DarkElixirActivity and MoneyActivity are this screen with their
 * own layout, field, limits and calculation.
 */
public class GoldElixirActivity extends MasterActivity {
    private EditText mQuantityText;
    private TextView mResultText;
    private Button mCalculateButton;
    private String mQuantity;
    private InterstitialAd mInterstitialAd;
    /**
     * Set once by the constructor; the subclasses choose them through the protected constructor.
     */
    private final int mLayout, mField, mMin, mMax;
    private final String mTitle;

    /**
     * Android creates activities through the no-argument constructor, so each subclass needs one
     * that passes its own values.
     */
    public GoldElixirActivity() {
        this(R.layout.activity_gold_elixir, R.id.gold_elixir, "Gold / Elixir to gems calculator", Constants.minNumber, Constants.maxNumber);
    }

    protected GoldElixirActivity(int layout, int field, String title, int min, int max) {
        mLayout = layout;
        mField = field;
        mTitle = title;
        mMin = min;
        mMax = max;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayout);

        getSupportActionBar().setTitle(mTitle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // mField must name an EditText inside mLayout, since the filter and showResult both use
        // it.
        mQuantityText = findViewById(mField);
        mResultText = findViewById(R.id.result);
        mCalculateButton = findViewById(R.id.calculate);

        // A blank field is still possible and is read as 0 in showResult.
        mQuantityText.setFilters(new InputFilter[]{new InputFilterMinMax(mMin, mMax)});

        mCalculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInterstitial();
            }
        });

        // Keeps the soft keyboard closed when the screen opens; it appears only once the field is
        // tapped.
        hideKeyboard();
        // The ad loads in the background; a Calculate tap before it arrives shows the result
        // directly.
        loadAd();
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // getPopupAdsId swaps in the test unit while Constants.SANDBOX is set.
        InterstitialAd.load(this, getPopupAdsId(getString(R.string.popup_ad_unit_id)), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // An interstitial can be shown only once, and none is loaded
                                // again, so later taps show the result straight away.
                                mInterstitialAd = null;
                                showResult();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                showResult();
                                Log.d("TAG", "The ad failed to show.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Leaves showInterstitial on its direct path for the rest of this screen's
                        // life.
                        mInterstitialAd = null;
                    }
                });
    }

    private void hideKeyboard() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showResult() {
        // The field is read when the result is shown, which after an ad means when it is
        // dismissed, not when Calculate was tapped.
        mQuantity = mQuantityText.getText().toString();

        // Blank input becomes "0" so that parsing does not throw on an empty string.
        if(mQuantity.equals(""))
            mQuantity = "0";

        mResultText.setText(result(Long.parseLong(mQuantity)));
    }

    /**
     * Overridden by the subclasses; rounds the formula's result to whole gems.
     */
    protected String result(long quantity) {
        return Math.round(Gems.doCalcResourceToGems(quantity)) + " Gems";
    }

    private void showInterstitial() {
        // With an ad loaded, the result waits for the dismiss or show-failure callback; otherwise
        // it is shown at once.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            showResult();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }
}

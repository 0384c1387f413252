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

import java.util.Locale;

/**
 * Gems to US dollars screen. If an interstitial is loaded, the result appears after it is dismissed;
 * otherwise it appears immediately.
 */
public class MoneyActivity extends MasterActivity {
    private EditText mGemsText;
    private TextView mResultText;
    private Button mCalculateButton;
    private String mGems;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);

        getSupportActionBar().setTitle("Gems to USD calculator");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mGemsText = (EditText)findViewById(R.id.gems);
        mResultText = (TextView)findViewById(R.id.result);
        mCalculateButton = (Button)findViewById(R.id.calculate);

        // A blank field is still possible and is read as 0 in showResult.
        mGemsText.setFilters(new InputFilter[]{new InputFilterMinMax(Constants.minGemsNumber, Constants.maxGemsNumber)});

        mCalculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInterstitial();
            }
        });

        hideKeyboard();
        loadAd();
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getPopupAdsId(getString(R.string.popup_ad_unit_id)), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                showResult();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    private void hideKeyboard() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showResult() {
        mGems = mGemsText.getText().toString();

        // Blank input becomes "0" so that parsing does not throw on an empty string.
        if(mGems.equals(""))
            mGems = "0";

        double cash = Gems.doCalcGemToCash(Integer.parseInt(mGems));
        mResultText.setText(String.format(Locale.US, "%.2f USD", cash));
    }

    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MoneyActivity.this);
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

/*
 * Computes experience values from two level fields and shows each result after an interstitial ad
 * when one is loaded. Each calculate button records in mMode which result it wants, then calls its
 * show method. With a loaded ad, the result waits for the ad's dismiss or show-failure callback,
 * which reads mMode to pick showResult or showResult2; without one, the result appears at once.
 * loadAd runs only from onCreate, and every callback that ends an ad clears mInterstitialAd, so
 * later taps show results directly.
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

public class XPCalculatorActivity extends MasterActivity {

	private Button mCalculateButton;

    private Button mCalculate2Button;

	private EditText mLevelText;

    private EditText mLevel2Text;

	private String mLevel;

    private String mLevel2;

    private TextView mResultText;

    private TextView mResult2Text;

    private TextView mTitleText;

    /**
     * Tells the ad callbacks which result to produce: "exp1" means the first field, and any other
     * value means the second.
     */
    private String mMode = "exp1";

    /**
     * Null until onAdLoaded runs, and set back to null when the ad is dismissed, fails to show, or
     * fails to load.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xp_calculator);

        getSupportActionBar().setTitle("XP Calculator");
		getSupportActionBar().setHomeButtonEnabled(true);     
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mLevelText = findViewById(R.id.level);

        mLevel2Text = findViewById(R.id.level2);

		mResultText = findViewById(R.id.result);

        mResult2Text = findViewById(R.id.result2);

		mCalculateButton = findViewById(R.id.calculate);

        mCalculate2Button = findViewById(R.id.calculate2);

		mLevelText.setFilters(new InputFilter[] { new InputFilterMinMax(Constants.minNumber, Constants.maxNumber) });

        // Both level fields get an InputFilterMinMax built from the same Constants bounds.
        mLevel2Text.setFilters(new InputFilter[] { new InputFilterMinMax(Constants.minNumber, Constants.maxNumber) });
		
		mCalculateButton.setOnClickListener(new View.OnClickListener() {
			@Override
	        public void onClick(View v) {
                // mMode must be set before the ad shows, because the ad's callbacks read it only
                // after the ad closes.
                mMode = "exp1";
                showInterstitial();
			}
		});

        mCalculate2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMode = "exp2";
                showInterstitial2();
            }
        });

		hideKeyboard();
        // Only one ad is requested per onCreate; once it is used or fails, calculations skip the
        // ad.
        loadAd();
	}

    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getPopupAdsId(getString(R.string.popup_ad_unit_id)), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // Both the dismiss and the failure callback clear the reference and then
                        // show the pending result, so a tap always ends with a result whether or
                        // not the ad appears.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                // No other tap can run while the ad covers the screen, so mMode
                                // still holds the choice made by the tap that showed it.
                                if (mMode.equals("exp1")){
                                    showResult();
                                } else {
                                    showResult2();
                                }
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            // If the ad fails to show, the click's result is shown straight away.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                if (mMode.equals("exp1")){
                                    showResult();
                                } else {
                                    showResult2();
                                }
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
                        // With no ad, each show method falls back to computing its result
                        // immediately.
                        mInterstitialAd = null;
                        String error =
                                String.format("domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

    private void showResult2() {
        mLevel2 = mLevel2Text.getText().toString();
        // An empty field counts as level 0: "" becomes "0" before parseInt.
        if(mLevel2.equals("")){mLevel2 = "0";}
        double result2 = Gems.doExperience2(Integer.parseInt(mLevel2));
        // Math.round turns the double into a long; for example, 1234.5 is shown as "1235 XP".
        mResult2Text.setText(Math.round(result2) + " XP");
    }

    private void showInterstitial2(){
        // A loaded ad defers showResult2 to the ad callbacks; otherwise the result is shown now.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            showResult2();
        }
    }

    private void showResult(){
        mLevel = mLevelText.getText().toString();
        if(mLevel.equals("")){mLevel = "0";}
        double result = Gems.doExperience(Integer.parseInt(mLevel));
        // Math.round gives a whole number, so 99.4 is shown as "99 XP".
        mResultText.setText(Math.round(result) + " XP");
    }

    private void showInterstitial(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            showResult();
        }
    }
    
    private void hideKeyboard() {
    	// Asks the window to keep the soft keyboard hidden when it gains focus, so it does not pop
    	// up over the fields on opening.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex.install needs the attached base context, so it follows the super call.
        MultiDex.install(this);
    }
}

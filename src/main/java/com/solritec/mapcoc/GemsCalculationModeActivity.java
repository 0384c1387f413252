/*
 * Menu for the calculators. Four buttons each store a mode key in mMode and call showInterstitial,
 * which forwards straight to viewContent to start the matching screen. Every key a listener writes
 * must equal a string tested in viewContent. "usd", like any key that matches nothing, reaches
 * MoneyActivity through the final else.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class GemsCalculationModeActivity extends MasterActivity {
    private static String ADMOB_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private TextView mTitleText;
    private Button mGoldElixir;
    private Button mDark;
    private Button mTime;
    private Button mUsd;
    private InterstitialAd mInterstitialAd;
    /**
     * Mode key from the most recent button tap, read by viewContent.
     */
    private String mMode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gems_calculation_mode);

        getSupportActionBar().setTitle("Game Calculator");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mGoldElixir = findViewById(R.id.gold_elixir);
        mTime = findViewById(R.id.time);
        mDark = findViewById(R.id.dark);
        mUsd = findViewById(R.id.usd);

        // Gold and elixir share one button, which is recorded as "gold".
        mGoldElixir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "gold";
                showInterstitial();
            }
        });

        mTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "time";
                showInterstitial();
            }
        });

        mDark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "dark";
                showInterstitial();
            }
        });

        mUsd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "usd";
                showInterstitial();
            }
        });
    }

    /**
     * Checks "time", "gold" and "dark" in that order, starting GemsActivity, GoldElixirActivity or
     * DarkElixirActivity.
     */
    private void viewContent() {
        if(mMode.equals("time")) {
            Intent intent = new Intent(GemsCalculationModeActivity.this, GemsActivity.class);
            startActivity(intent);
        } else if (mMode.equals("gold")) {
            Intent intent = new Intent(GemsCalculationModeActivity.this, GoldElixirActivity.class);
            startActivity(intent);
        } else if (mMode.equals("dark")) {
            Intent intent = new Intent(GemsCalculationModeActivity.this, DarkElixirActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(GemsCalculationModeActivity.this, MoneyActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Calls viewContent directly. No ad is shown on this path, so each tap opens its screen at
     * once.
     */
    private void showInterstitial() {
        viewContent();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs multidex on this context as soon as the base context is attached.
        MultiDex.install(this);
    }
}

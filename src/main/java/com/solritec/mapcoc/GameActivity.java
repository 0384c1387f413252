/*
 * Acts as a menu screen. Eight buttons and eight matching images each store a section key in mMode
 * and call showInterstitial, which passes straight to viewContent, and viewContent maps that key
 * to the activity it starts. onCreate binds every view and listener, so it must run before any
 * tap. It also relaxes the thread policy, tints the status bar black and reads a stored
 * registration id. Each onResume steps a stored "showRate" value, and the rating dialog is offered
 * only while that value is "1". The dialog's Rate button opens the store listing through openApp.
 */
package com.solritec.mapcoc;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdView;

public class GameActivity extends AppCompatActivity {
    private Button mGuideButton;
    private Button mVideoButton;
    private Button mBaseButton;
    private Button mComboButton;
    private Button mGemsButton;
    private Button mXPButton;
    private Button mFunnyButton;
    private Button mBuilderBaseButton;
    private ImageView mBuilderBaseImage;
    private ImageView mGuideImage;
    private ImageView mVideoImage;
    private ImageView mFunnyImage;
    private ImageView mXPImage;
    private ImageView mComboImage;
    private ImageView mGemsImage;
    private ImageView mBaseImage;
    private TextView mTitleText;
    private TextView mPrivacyPolicyText;
    /**
     * Section key set by the latest tap and read by viewContent. It must match one of the strings
     * compared there; "funny" and any unmatched value reach FunnyLayoutActivity through the final
     * else.
     */
    private String mMode = "";
    private LinearLayout mGuideLayout;
    private LinearLayout mBaseLayout;
    private boolean mIsShowRate = false;
    /**
     * Latest "showRate" preference value, reloaded on every onResume before it is compared.
     */
    private String mShowRate = "";
    private static final String TAG = GameActivity.class.getSimpleName();
    /**
     * Overwritten by registerFirebaseRegId, and becomes null when no "regId" is stored.
     */
    private String mDeviceId = "";
    private String mIsSaved = "";
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Swaps in a thread policy that permits every operation, so StrictMode flags no disk or
        // network work done on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Must come before the findViewById calls below, which return null until a layout has been
        // inflated.
        setContentView(R.layout.activity_game);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mTitleText = toolbar.findViewById(R.id.toolbar_title);
        mGuideButton = findViewById(R.id.guide);
        mBaseButton = findViewById(R.id.base);
        mBaseImage = findViewById(R.id.baseImage);
        mGuideImage = findViewById(R.id.guideImage);
        mGemsImage = findViewById(R.id.gemsImage);
        mGemsButton = findViewById(R.id.gems);
        mXPButton = findViewById(R.id.xp);
        mXPImage = findViewById(R.id.xpImage);
        mComboImage = findViewById(R.id.comboImage);
        mComboButton = findViewById(R.id.combo);
        mVideoImage = findViewById(R.id.videoImage);
        mVideoButton = findViewById(R.id.video);
        mFunnyImage = findViewById(R.id.funnyImage);
        mFunnyButton = findViewById(R.id.funny);
        mBuilderBaseImage = findViewById(R.id.builderImage);
        mBuilderBaseButton = findViewById(R.id.builder);
        mPrivacyPolicyText = findViewById(R.id.privacy);

        // Clears the built-in action bar title so that only the custom toolbar TextView shows the
        // app name.
        getSupportActionBar().setTitle("");
        mTitleText.setText("CoC Maps & Guide");

        // Opens the privacy policy page with an ACTION_VIEW intent, handled by whatever app
        // resolves a web URL.
        mPrivacyPolicyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://publisher.example/privacy/privacy_policy.html"));
                startActivity(browserIntent);
            }
        });

        // Each section has a button and an image that store the same key, so a tap on either opens
        // the same screen.
        mBaseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "base";
                showInterstitial();
            }
        });

        mGuideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "guide";
                showInterstitial();
            }
        });

        mComboButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "combo";
                showInterstitial();
            }
        });

        mVideoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "video";
                showInterstitial();
            }
        });

        mGemsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "gems";
                showInterstitial();
            }
        });

        mXPButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "xp";
                showInterstitial();
            }
        });

        mFunnyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "funny";
                showInterstitial();
            }
        });

        mBuilderBaseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "builder";
                showInterstitial();
            }
        });

        mBaseImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "base";
                showInterstitial();
            }
        });

        mGuideImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "guide";
                showInterstitial();
            }
        });

        mGemsImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "gems";
                showInterstitial();
            }
        });

        mVideoImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "video";
                showInterstitial();
            }
        });

        mXPImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "xp";
                showInterstitial();
            }
        });

        mComboImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "combo";
                showInterstitial();
            }
        });

        mFunnyImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "funny";
                showInterstitial();
            }
        });

        mBuilderBaseImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mMode = "builder";
                showInterstitial();
            }
        });

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect,
        // which is why it is added first.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);

        // Runs after all views are bound. It only reads and logs a stored id; nothing is
        // registered or written.
        registerFirebaseRegId();
    }

    /**
     * Builds the dialog from dialog_rating. Later only dismisses it; Rate dismisses it and then
     * opens this app's store listing. It is called only from onResume, when the stored value is
     * "1".
     */
    private void showRatingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rating);
        dialog.setTitle("Rate Us");

        Button rateButton = dialog.findViewById(R.id.rate);
        Button laterButton = dialog.findViewById(R.id.later);

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passes this app's own package name, so the store opens this app's listing.
                openApp(GameActivity.this, "com.solritec.mapcoc");
            }
        });

        dialog.show();
    }

    /**
     * Compares mMode against exact, case-sensitive strings in a fixed order and starts one
     * activity per match. A key added to a listener needs its own branch here, or it falls into
     * the final else.
     */
    private void viewContent() {
        if(mMode.equals("gems")) {
            Intent intent = new Intent(GameActivity.this, GemsCategoryActivity.class);
            startActivity(intent);
        } else if (mMode.equals("guide")) {
            Intent intent = new Intent(GameActivity.this, GuideCategoryActivity.class);
            startActivity(intent);
        } else if (mMode.equals("base")) {
            Intent intent = new Intent(GameActivity.this, MainActivity.class);
            startActivity(intent);
        } else if (mMode.equals("video")) {
            Intent intent = new Intent(GameActivity.this, VideoCategoryActivity.class);
            startActivity(intent);
        } else if (mMode.equals("combo")) {
            Intent intent = new Intent(GameActivity.this, ComboActivity.class);
            startActivity(intent);
        } else if (mMode.equals("xp")) {
            Intent intent = new Intent(GameActivity.this, XPCalculatorActivity.class);
            startActivity(intent);
        } else if (mMode.equals("builder")) {
            Intent intent = new Intent(GameActivity.this, BuilderBaseCategoryActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(GameActivity.this, FunnyLayoutActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Forwards directly to viewContent. No ad is loaded or shown in this activity, so each tap
     * opens its screen at once.
     */
    private void showInterstitial() {
        viewContent();
    }

    /**
     * Tries the market: URI first, which an installed store app handles. If no activity can
     * resolve it, the ActivityNotFoundException leads to the https store page for the same
     * package.
     */
    public void openApp(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent =
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }
    }

    /**
     * Reads "regId" from the "ah_firebase" preferences file, opened with mode 0 (MODE_PRIVATE),
     * into mDeviceId, with null when the key is absent. It then logs the value at error level.
     */
    private void registerFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        mDeviceId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + mDeviceId);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs multidex support on this context as soon as the base context is attached,
        // before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Treats the stored "showRate" as a three-step counter. An empty value or "0" becomes "1"
        // with no dialog; "1" shows the dialog and becomes "2"; any other value, such as "2", does
        // nothing. From a fresh value, the first resume arms it and the next one shows the dialog.
        mShowRate = Utils.getPrefValue("showRate", GameActivity.this);
        if (mShowRate.equals("0") || mShowRate.equals("")) {
            Utils.savePrefValue("showRate", "1", GameActivity.this);
        } else if (mShowRate.equals("1")){
            showRatingDialog();
            // Saved right after show() returns, without waiting on the dialog, so the value moves
            // to "2" whether the user rates or not.
            Utils.savePrefValue("showRate", "2", GameActivity.this);
        }
    }

    /**
     * Returns true whenever active network info exists, and getActiveNetworkInfo gives null when
     * there is no default network. It does not test whether that network can reach the internet.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connMgr =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connMgr.getActiveNetworkInfo() != null;
    }
}

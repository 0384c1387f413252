package com.solritec.mapcoc;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads one native ad for an ad unit and shows it in a placeholder frame. The ad view is an
 * inflated ad_unified or ad_unified_small layout; on a failed load the frame stays empty.
 */
public class UnifiedAdsManager {

    private static final String TAG = "UnifiedAdsManager";

    private final Activity mActivity;
    private final String mAdUnitId;
    private final NativeAdView mAdView;
    /**
     * The body's line limit is applied only when an ad binds, so set the mode before that ad
     * loads.
     */
    private boolean mIsLargeMode = true;

    public UnifiedAdsManager(Activity activity, String adUnitId, NativeAdView adView) {
        mActivity = activity;
        mAdUnitId = adUnitId;
        mAdView = adView;
    }

    /**
     * Large mode shows up to three lines of the ad's body; small mode (list headers) one line.
     */
    public void setViewLargeMode(boolean isLargeMode) {
        mIsLargeMode = isLargeMode;
    }

    /**
     * Requests a native ad; when one loads it is bound into the ad view, which then replaces the
     * frame's content. Callbacks arrive on the main thread.
     */
    public void refreshAd(final FrameLayout frame) {
        // Each call builds a new loader and request, and every loaded ad binds into the same
        // single ad view.
        AdLoader adLoader = new AdLoader.Builder(mActivity, mAdUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        populateAdView(nativeAd);
                        // This also detaches the ad view if this frame already holds it. addView
                        // throws for a view that still has another parent.
                        frame.removeAllViews();
                        frame.addView(mAdView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The failure is only logged and nothing retries, so the frame keeps what
                        // it held before.
                        Log.d(TAG, String.format("domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(),
                                loadAdError.getMessage()));
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds headline, body, call to action and icon into the ad view's child views and registers
     * them with the view; missing optional assets hide their view.
     */
    private void populateAdView(NativeAd nativeAd) {
        TextView headline = mAdView.findViewById(R.id.ad_headline);
        TextView body = mAdView.findViewById(R.id.ad_body);
        Button callToAction = mAdView.findViewById(R.id.ad_call_to_action);
        ImageView icon = mAdView.findViewById(R.id.ad_app_icon);

        // These views must be registered before setNativeAd at the end, so the ad view uses them
        // for the ad.
        mAdView.setHeadlineView(headline);
        mAdView.setBodyView(body);
        mAdView.setCallToActionView(callToAction);
        mAdView.setIconView(icon);

        headline.setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space so the other views do not shift; the icon uses GONE
            // and gives its space up.
            body.setVisibility(View.INVISIBLE);
        } else {
            body.setVisibility(View.VISIBLE);
            body.setMaxLines(mIsLargeMode ? 3 : 1);
            body.setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
        }

        // An icon may be present with no drawable; either case hides the view.
        if (nativeAd.getIcon() == null || nativeAd.getIcon().getDrawable() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        }

        mAdView.setNativeAd(nativeAd);
    }
}

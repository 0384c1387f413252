// Stand-in for the Google Mobile Ads SDK: no registry here serves play-services-ads with this API.
// It never fills: every ad request ends in onAdFailedToLoad with "No fill." (code 3).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads; here every load answers "no fill" on the main thread. */
public final class AdLoader {
    private final AdListener mAdListener;

    private AdLoader(AdListener adListener) {
        mAdListener = adListener;
    }

    /** Posts onAdFailedToLoad (no fill) to the main looper, as the SDK delivers callbacks there. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                        "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    /** Builder for one ad unit; the native-ad listener is kept only to match the SDK. */
    public static final class Builder {
        private AdListener mAdListener;

        /**
         * Context and ad unit id are ignored here, while the real Builder uses the id to request
         * ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mAdListener);
        }
    }
}

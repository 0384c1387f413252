// Stand-in for the Google Mobile Ads SDK: no registry here serves play-services-ads with this API.
// It never fills: every ad request ends in onAdFailedToLoad with "No fill." (code 3).
package com.google.android.gms.ads;

/** Ad events of an AdLoader. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

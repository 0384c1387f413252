// Stand-in for the Google Mobile Ads SDK: no registry here serves play-services-ads with this API.
// It never fills: every ad request ends in onAdFailedToLoad with "No fill." (code 3).
package com.google.android.gms.ads;

/** An ad request; the stand-in carries no targeting. */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Builds an empty request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

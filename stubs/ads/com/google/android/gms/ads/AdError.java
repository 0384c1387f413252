// Stand-in for the Google Mobile Ads SDK: no registry here serves play-services-ads with this API.
// It never fills: every ad request ends in onAdFailedToLoad with "No fill." (code 3).
package com.google.android.gms.ads;

/** An ad error: code, message and domain. */
public class AdError {
    private final int mCode;
    private final String mMessage;
    private final String mDomain;

    public AdError(int code, String message, String domain) {
        mCode = code;
        mMessage = message;
        mDomain = domain;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDomain() {
        return mDomain;
    }
}

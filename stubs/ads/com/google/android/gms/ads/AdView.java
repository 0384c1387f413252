// Stand-in for the Google Mobile Ads SDK: no registry here serves play-services-ads with this API.
// It never fills: every ad request ends in onAdFailedToLoad with "No fill." (code 3).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Banner view; the app only declares fields of this type. Stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.solritec.mapcoc;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that show ads; picks the ad unit ids they request.
 */
public class MasterActivity extends AppCompatActivity {

    /**
     * The native ad unit to request: the test unit while Constants.SANDBOX, else the id given.
     */
    public String getNativeAdsID(String id) {
        // Screens pass their real unit id and let this method decide, so one flag in Constants
        // turns test ads on or off.
        return Constants.SANDBOX ? Constants.ADS_NATIVE_TEST_ID : id;
    }

    /**
     * The interstitial ad unit to request: the test unit while Constants.SANDBOX, else the id given.
     */
    public String getPopupAdsId(String id) {
        return Constants.SANDBOX ? Constants.ADS_POPUP_TEST_ID : id;
    }
}

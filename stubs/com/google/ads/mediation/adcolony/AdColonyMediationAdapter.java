// Stand-in for the AdColony mediation adapter (not served here).
package com.google.ads.mediation.adcolony;

import com.google.android.gms.ads.AdError;

public class AdColonyMediationAdapter {
    public static final String TAG = "AdColonyMediationAdapter";

    public static AdError createSdkError() {
        return new AdError(100, "AdColony SDK returned a failure callback.");
    }
}

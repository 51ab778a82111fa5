// Stand-in for Google Mobile Ads' MediationBannerListener (not served here).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationBannerListener {
    void onAdLoaded(Object adapter);

    void onAdFailedToLoad(Object adapter, AdError error);

    void onAdOpened(Object adapter);

    void onAdClosed(Object adapter);

    void onAdClicked(Object adapter);

    void onAdLeftApplication(Object adapter);
}

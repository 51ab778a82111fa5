/*
 * Builds one banner per call: a new AdView takes its ad unit id from the given string resource,
 * joins the container, and only then starts loading an empty AdRequest.
 */
package app.snakes.board;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner ad into a screen's ad container.
 */
public final class BannerAds {
    public final Activity activity;

    public BannerAds(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call adds one more AdView to the container and returns that view.
     */
    public AdView loadBanner(Activity activity, FrameLayout container, int adUnitStringId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(adUnitStringId));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}

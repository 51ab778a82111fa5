/*
 * Forwards banner events from the superclass k to a Google mediation banner listener, always
 * reporting the adapter as the event source. Every handler acts only when both the listener and
 * the adapter are non-null, so an event arriving with either one missing is dropped without
 * notice. Only the load-success path changes adapter state, storing the loaded ad in its q field
 * before reporting.
 */
package ads.adcolony.listeners;

import android.util.Log;

import app.media.player.j;
import app.media.player.k;
import app.media.player.t;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.jirbo.adcolony.AdColonyAdapter;

public class AdColonyBannerListener extends k {

    public MediationBannerListener bannerListener;
    public AdColonyAdapter adapter;

    public AdColonyBannerListener(AdColonyAdapter adapter, MediationBannerListener bannerListener) {
        this.bannerListener = bannerListener;
        this.adapter = adapter;
    }

    // External Listener Run Methods ______________________________________________________

    //  Successful Banner Initialization
    @Override
    public void e(j ad) {
        if (bannerListener != null) {
            if (adapter != null) {
                // Set before onAdLoaded so the listener already finds the ad on the adapter when
                // it reacts.
                adapter.q = ad;
                bannerListener.onAdLoaded(adapter);
            }
        }
    }

    // Unsuccessful Banner Initialization
    @Override
    public void f(t reason) {
        if (bannerListener != null) {
            if (adapter != null) {
                // The reason argument is not read; every failure becomes the same generic SDK
                // error, logged as a warning and then reported.
                AdError error = AdColonyMediationAdapter.createSdkError();
                Log.w(AdColonyMediationAdapter.TAG, error.getMessage());
                bannerListener.onAdFailedToLoad(adapter, error);
            }
        }
    }

    /**
     * Opened, closed and clicked events change no adapter state, so the ad argument is ignored.
     */
    @Override
    public void d(j ad) {
        if (bannerListener != null) {
            if (adapter != null) {
                bannerListener.onAdOpened(adapter);
            }
        }
    }

    @Override
    public void b(j ad) {
        if (bannerListener != null) {
            if (adapter != null) {
                bannerListener.onAdClosed(adapter);
            }
        }
    }

    @Override
    public void a(j ad) {
        if (bannerListener != null) {
            if (adapter != null) {
                bannerListener.onAdClicked(adapter);
            }
        }
    }

    // Leave Application Event
    @Override
    public void c(j ad) {
        if (bannerListener != null) {
            if (adapter != null) {
                bannerListener.onAdLeftApplication(adapter);
            }
        }
    }
}

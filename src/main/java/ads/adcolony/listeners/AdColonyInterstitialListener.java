/*
 * Relays interstitial events from the superclass q to a Google mediation interstitial listener and
 * keeps the most recent ad object in the adapter's o field. Handlers that notify the listener
 * require both adapter and listener to be non-null; c and d need only the adapter and never notify
 * the listener. A failed load clears o, while success, open, close, click and leave events each
 * overwrite it with the ad they receive.
 */
package ads.adcolony.listeners;

import android.util.Log;

import app.media.player.b;
import app.media.player.p;
import app.media.player.q;
import app.media.player.t;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.jirbo.adcolony.AdColonyAdapter;

public class AdColonyInterstitialListener extends q {

    public AdColonyAdapter adapter;
    public MediationInterstitialListener listener;

    public AdColonyInterstitialListener(AdColonyAdapter adapter, MediationInterstitialListener listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    // External Listener Run Methods ______________________________________________________

    //  Successful Ad Initialization
    @Override
    public void g(p ad) {
        if (adapter != null) {
            if (listener != null) {
                adapter.o = ad;
                listener.onAdLoaded(adapter);
            }
        }
    }

    // Unsuccessful Ad Initialization
    @Override
    public void h(t reason) {
        if (adapter != null) {
            if (listener != null) {
                // Cleared so the adapter does not keep an ad from an earlier load after this
                // failure.
                adapter.o = null;
                AdError error = AdColonyMediationAdapter.createSdkError();
                Log.w(AdColonyMediationAdapter.TAG, error.getMessage());
                listener.onAdFailedToLoad(adapter, error);
            }
        }
    }

    // Successful Ad Display
    @Override
    public void f(p ad) {
        if (adapter != null) {
            if (listener != null) {
                adapter.o = ad;
                listener.onAdOpened(adapter);
            }
        }
    }

    // Store the ad and hand this listener back to the SDK
    @Override
    public void c(p ad) {
        if (adapter != null) {
            adapter.o = ad;
            // Only the adapter is checked here: the ad is dereferenced for its h value, which goes
            // with this same listener to b.j.
            b.j(ad.h, this);
        }
    }

    // Only the ad is stored here
    @Override
    public void d(p ad, String zoneID, int numberOfMillisecondsToWaitToTryAgain) {
        // The zone id and retry delay are ignored; the ad is stored but the listener is not told.
        if (adapter != null) {
            adapter.o = ad;
        }
    }

    // Closed Ad
    @Override
    public void b(p ad) {
        if (adapter != null) {
            if (listener != null) {
                adapter.o = ad;
                listener.onAdClosed(adapter);
            }
        }
    }

    // Clicked Ad
    @Override
    public void a(p ad) {
        if (adapter != null) {
            if (listener != null) {
                adapter.o = ad;
                listener.onAdClicked(adapter);
            }
        }
    }

    // Leave Application Event
    @Override
    public void e(p ad) {
        if (adapter != null) {
            if (listener != null) {
                adapter.o = ad;
                listener.onAdLeftApplication(adapter);
            }
        }
    }
}

/*
 * Robolectric tests that wire AdColonyBannerListener and AdColonyInterstitialListener to a real
 * AdColonyAdapter and a recording listener, call the listeners' methods directly with freshly
 * built arguments, and then check two things: which strings land in events, and what the adapter's
 * q and o fields hold afterwards.
 */
package com.fennoza.snakes.and.ladders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.jirbo.adcolony.AdColonyAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.adcolony.listeners.AdColonyBannerListener;
import ads.adcolony.listeners.AdColonyInterstitialListener;
import app.media.player.b;
import app.media.player.j;
import app.media.player.p;
import app.media.player.t;

/**
 * The AdColony SDK's part, played by hand: each listener is made with the mediation adapter and a
 * mediation listener, each SDK callback is fired, and what reaches the mediation listener is
 * printed and checked.
 */
@RunWith(RobolectricTestRunner.class)
public class AdColonyListenersTest {
    /**
     * JUnit builds a new test instance for each test, so events starts empty every time; each
     * Recorder is an inner class, so all Recorders in one test append to this same list.
     */
    private final List<String> events = new ArrayList<>();

    /** Records and prints each event that reaches the mediation side. */
    private final class Recorder implements MediationBannerListener, MediationInterstitialListener {
        private void arrived(String event) {
            System.out.println("mediation listener: " + event);
            events.add(event);
        }

        @Override public void onAdLoaded(Object adapter) { arrived("loaded"); }
        @Override public void onAdFailedToLoad(Object adapter, AdError error) { arrived("failed: " + error.getMessage()); }
        @Override public void onAdOpened(Object adapter) { arrived("opened"); }
        @Override public void onAdClosed(Object adapter) { arrived("closed"); }
        @Override public void onAdClicked(Object adapter) { arrived("clicked"); }
        @Override public void onAdLeftApplication(Object adapter) { arrived("left application"); }
    }

    @Test
    public void everySdkEventReachesTheMediationListeners() {
        AdColonyAdapter adapter = new AdColonyAdapter();
        AdColonyBannerListener banner = new AdColonyBannerListener(adapter, new Recorder());
        j bannerView = new j();
        // These five banner calls must produce the first five expected entries, in order, and
        // leave adapter.q holding this same j.
        banner.e(bannerView);
        banner.d(bannerView);
        banner.a(bannerView);
        banner.c(bannerView);
        banner.b(bannerView);
        assertSame(bannerView, adapter.q);

        AdColonyInterstitialListener interstitial = new AdColonyInterstitialListener(adapter, new Recorder());
        p ad = new p("zone-1");
        // The interstitial listener gets six calls, yet only five more entries are expected, so
        // one of them must record nothing. adapter.o must end as this p, and b.requests must map
        // "zone-1" to this listener.
        interstitial.g(ad);
        interstitial.f(ad);
        interstitial.a(ad);
        interstitial.e(ad);
        interstitial.b(ad);
        interstitial.c(ad);
        assertSame(ad, adapter.o);
        assertSame(interstitial, b.requests.get("zone-1"));
        assertEquals(List.of("loaded", "opened", "clicked", "left application", "closed",
                "loaded", "opened", "clicked", "left application", "closed"), events);
    }

    @Test
    public void nothingPassesWithoutBothAdapterAndListener() {
        AdColonyAdapter adapter = new AdColonyAdapter();
        // With either the adapter or the Recorder null, e must leave adapter.q null and record
        // nothing.
        new AdColonyBannerListener(adapter, null).e(new j());
        new AdColonyBannerListener(null, new Recorder()).e(new j());
        assertNull(adapter.q);

        new AdColonyInterstitialListener(adapter, null).g(new p("zone-2"));
        assertNull(adapter.o);
        // Unlike g, a call to c with a null listener still stores its p in adapter.o.
        p expiring = new p("zone-3");
        new AdColonyInterstitialListener(adapter, null).c(expiring);
        assertSame(expiring, adapter.o);
        assertTrue(events.isEmpty());
    }

    @Test
    public void aFailedBannerKeepsTheLastBannerAndAFailedInterstitialDropsItsAd() {
        AdColonyAdapter adapter = new AdColonyAdapter();
        j bannerView = new j();
        AdColonyBannerListener banner = new AdColonyBannerListener(adapter, new Recorder());
        banner.e(bannerView);
        // f must not clear adapter.q: it still holds the j stored by e.
        banner.f(new t());
        assertSame(bannerView, adapter.q);

        AdColonyInterstitialListener interstitial = new AdColonyInterstitialListener(adapter, new Recorder());
        interstitial.g(new p("zone-4"));
        // h, unlike f, must leave adapter.o null.
        interstitial.h(new t());
        assertNull(adapter.o);
        // Index 3 counts entries from both Recorders, banner calls included, so this failure
        // string must be the fourth entry recorded.
        assertEquals("failed: AdColony SDK returned a failure callback.", events.get(3));
    }
}

// Stand-in for the Audience Network ad SDK, which no registry serves: no network, no creative.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. show() shows nothing: it reports the ad displayed and then dismissed, and the
 * ad stays unloaded until the next loadAd.
 */
public class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        loaded = false;
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        interstitialListener.onInterstitialDisplayed(this);
        interstitialListener.onInterstitialDismissed(this);
    }
}

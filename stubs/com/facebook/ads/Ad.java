// Stand-in for the Audience Network ad SDK, which no registry serves: no network, no creative.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad of this stand-in. loadAd reports back on the main looper, never inside the call, that the
 * ad loaded.
 */
public abstract class Ad {

    AdListener listener;
    boolean loaded;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Drops the listener, so a destroyed ad no longer holds or calls back its screen. */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}

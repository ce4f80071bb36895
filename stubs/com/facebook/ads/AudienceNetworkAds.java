// Stand-in for the Audience Network ad SDK, which no registry serves: no network, no creative.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /** Nothing to set up: this stand-in has no SDK behind it. */
    public static void initialize(Context context) {
    }
}

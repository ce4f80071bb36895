package com.calleria.liverandomvideocall;

/**
 * Hook that the back handlers call before they navigate.
 */
public final class BackPressHelper {

    /**
     * Clears a pending start press, so that another screen's interstitial cannot open
     * BD_UsernameActivity after the user has backed out.
     */
    public static void onBack() {
        // Clearing an unset flag changes nothing, so calling this more than once is harmless.
        BD_SplashScareen.startClicked = false;
    }
}

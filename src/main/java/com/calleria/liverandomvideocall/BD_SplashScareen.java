/*
 * Launch screen with no layout of its own. It initializes the ad SDK, creates the shared
 * interstitial in a static field and starts its first load, then opens BD_HomeActivity and
 * finishes, all within one onCreate. Other screens read interstitialAd and set startClicked. When
 * an interstitial is dismissed, the listener reloads it, and if startClicked was set it clears the
 * flag and sends message 1112 to the home screen's handler. Because both fields are static, they
 * outlive this activity and act as state shared across the app.
 */
package com.calleria.liverandomvideocall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Launcher: loads the interstitial that the other screens show and opens BD_HomeActivity.
 */
public class BD_SplashScareen extends AppCompatActivity {

    /**
     * Static so other screens can show it after this activity has finished; it stays null until
     * this onCreate has run.
     */
    public static InterstitialAd interstitialAd;

    /** Set by the start button; the dismissed interstitial then opens BD_UsernameActivity. */
    public static boolean startClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AudienceNetworkAds.initialize(this);

        // The application context lets the static ad live on without holding this activity, which
        // finishes a few lines later.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_interstitial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("SPLASH", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // An interstitial shows once, so the next one is loaded now.
                interstitialAd.loadAd();
                // The flag is cleared before the message is sent, so one start press produces at
                // most one 1112 message, even when later interstitials are dismissed.
                if (startClicked) {
                    startClicked = false;
                    // The home screen clears its handler when it is destroyed.
                    if (BD_HomeActivity.handler != null) {
                        BD_HomeActivity.handler.sendEmptyMessage(1112);
                    }
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("SPLASH", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("SPLASH", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("SPLASH", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("SPLASH", "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();

        startActivity(new Intent(this, BD_HomeActivity.class));
        finish();
    }
}

/*
 * Starts the app the way the launcher would: it reads the package's launch intent, builds
 * whichever activity that intent names, and follows the first hop. The splash screen must leave a
 * loaded interstitial in BD_SplashScareen.interstitialAd, must be finishing, and must have started
 * BD_HomeActivity, which then runs without finishing.
 */
package com.calleria.liverandomvideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher intent, as the platform would; the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherLoadsInterstitialAndOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent rather than being named here,
        // so a change of launcher in the manifest shows up in this test.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Launcher: " + launcher.getSimpleName());

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Interstitial created: " + (BD_SplashScareen.interstitialAd != null)
                + ", loaded: " + BD_SplashScareen.interstitialAd.isAdLoaded());
        // loadAd completes on the main looper rather than inside the call, so this holds only once
        // setup() has let that looper run.
        assertTrue(BD_SplashScareen.interstitialAd.isAdLoaded());
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BD_HomeActivity.class.getName(), next.getComponent().getClassName());
        BD_HomeActivity home = Robolectric.buildActivity(BD_HomeActivity.class, next).setup().get();
        assertFalse(home.isFinishing());
        System.out.println("Reached: " + home.getClass().getSimpleName());
    }
}

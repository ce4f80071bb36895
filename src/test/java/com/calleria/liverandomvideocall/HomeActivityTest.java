/*
 * Exercises BD_HomeActivity under Robolectric: the offline dialog, the consent form and policy
 * dialog, the permission request, the notice dialog, the ad views, and the start button with and
 * without a loaded interstitial. Each test builds a fresh activity through setup(). Before that,
 * setUp clears the static state the screens share (interstitialAd, startClicked and i.a_2.g), so
 * no test sees what an earlier one left behind.
 */
package com.calleria.liverandomvideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import c.e.a.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private SharedPreferences consent;

    @Before
    public void setUp() {
        BD_SplashScareen.interstitialAd = null;
        BD_SplashScareen.startClicked = false;
        i.a_2.g = null;
        // This is the file the home screen reads for the isDone flag; tests write to and clear it
        // to control which dialogs appear.
        consent = RuntimeEnvironment.getApplication().getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
    }

    private BD_HomeActivity home() {
        return Robolectric.buildActivity(BD_HomeActivity.class).setup().get();
    }

    private static String started(BD_HomeActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Clicking the positive button queues the dialog's callback and dismissal on the main looper,
     * so idle() runs them before the caller asserts.
     */
    private static void agree(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineShowsNetworkDialogWhoseOkFinishes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the home screen is made to treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        BD_HomeActivity home = home();
        assertTrue(home.networkDialog.isShowing());
        home.networkDialog.findViewById(R.id.ok).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void consentFormAndPolicyShowUntilConsentIsStored() {
        BD_HomeActivity home = home();
        assertNull(home.networkDialog);
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        WebView webView = policy.findViewById(R.id.webview);
        assertEquals("file:///android_asset/Random_Video_Call.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(i.a_2.g.isShowing());
        assertNull(shadowOf(home).getLastRequestedPermission());

        // Agreeing to the consent form hides it, stores isDone, and leads to a permission request
        // that was absent while the form was up.
        agree((AlertDialog) i.a_2.g);
        assertFalse(i.a_2.g.isShowing());
        assertTrue(consent.getBoolean("isDone", false));
        assertNotNull(shadowOf(home).getLastRequestedPermission());

        // isDone is cleared first, so the next check proves that agreeing to the policy dialog
        // also stores it on its own.
        consent.edit().clear().commit();
        agree(policy);
        assertFalse(policy.isShowing());
        assertTrue(consent.getBoolean("isDone", false));

        // With isDone stored, a new home screen creates neither the consent form nor another
        // policy dialog, so the latest alert dialog is still the old one.
        i.a_2.g = null;
        home();
        assertNull(i.a_2.g);
        assertSame(policy, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void permissionsAreRequestedWhileAnyIsMissing() {
        consent.edit().putBoolean("isDone", true).commit();
        ShadowActivity.PermissionsRequest request = shadowOf(home()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        String[] all = request.requestedPermissions;
        assertEquals(10, all.length);

        // With 9 of the 10 permissions granted, the next home screen still asks; it stops only
        // once the tenth is granted, so a single missing permission is enough to ask again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Arrays.copyOf(all, 9));
        assertNotNull(shadowOf(home()).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all[9]);
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void noticeShowsUntilAccepted() {
        BD_HomeActivity home = home();
        assertTrue(home.noticeDialog.isShowing());
        home.noticeDialog.findViewById(R.id.accept).performClick();
        assertFalse(home.noticeDialog.isShowing());
        // Acceptance is stored as the string "true" under "notice", so the next home screen does
        // not build the notice dialog at all.
        assertEquals("true", home.getPref("notice", null));
        assertNull(home().noticeDialog);
    }

    @Test
    public void nativeAdAndBannerRender() {
        BD_HomeActivity home = home();
        ViewGroup container = home.findViewById(R.id.native_ad_container);
        // Each container must hold exactly one child: the native ad view itself, one ad choices
        // view and one banner.
        assertEquals(1, container.getChildCount());
        assertSame(home.nativeAdView, container.getChildAt(0));
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.admob)).getChildCount());
    }

    @Test
    public void startWithoutLoadedAdOpensUsernameAtOnce() {
        BD_HomeActivity home = home();
        home.findViewById(R.id.btnstart).performClick();
        assertEquals(BD_UsernameActivity.class.getName(), started(home));
    }

    @Test
    public void startWithLoadedAdShowsItThenOpensUsername() {
        // Running the splash screen builds and loads the interstitial, so start takes the ad path.
        Robolectric.buildActivity(BD_SplashScareen.class).setup();
        BD_HomeActivity home = home();
        // Started intents are queued app-wide, so this drains the BD_HomeActivity intent from the
        // splash screen before the start press is checked.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btnstart).performClick();
        assertTrue(home.adDialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // After 2 seconds of looper time the dialog is gone, the interstitial has been shown and
        // dismissed, and its 1112 message has opened the name screen and cleared startClicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(home.adDialog.isShowing());
        assertEquals(BD_UsernameActivity.class.getName(), started(home));
        assertFalse(BD_SplashScareen.startClicked);
    }
}

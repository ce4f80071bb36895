/*
 * Tests BD_SetGenderActivity under Robolectric: the rings swap drawables, taps and resumes bring
 * up interstitials without leaving the screen, next and message 1113 open BD_DataMakingActivity,
 * and back opens the exit screen on top. setUp clears the shared ad state and keeps the
 * ActivityController so tests can drive pause and resume.
 */
package com.calleria.liverandomvideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SetGenderActivityTest {

    private ActivityController<BD_SetGenderActivity> controller;
    private BD_SetGenderActivity gender;

    @Before
    public void setUp() {
        BD_SplashScareen.interstitialAd = null;
        BD_SplashScareen.startClicked = false;
        controller = Robolectric.buildActivity(BD_SetGenderActivity.class).setup();
        gender = controller.get();
    }

    private String started() {
        return shadowOf(gender).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads back the resource id the ring's current drawable was created from, so the test can
     * tell ring from ring_selected.
     */
    private static int ringOf(ImageView ring) {
        return shadowOf(ring.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ringsSwapAndBannerRenders() {
        ImageView male = gender.findViewById(R.id.round_tikmale);
        ImageView female = gender.findViewById(R.id.round_tikfemale);
        male.performClick();
        assertEquals(R.drawable.ring_selected, ringOf(male));
        assertEquals(R.drawable.ring, ringOf(female));
        female.performClick();
        assertEquals(R.drawable.ring, ringOf(male));
        assertEquals(R.drawable.ring_selected, ringOf(female));
        assertEquals(1, ((ViewGroup) gender.findViewById(R.id.admob)).getChildCount());
    }

    @Test
    public void tapsAndResumesShowInterstitialWithoutLeaving() {
        Robolectric.buildActivity(BD_SplashScareen.class).setup();
        // Drains the home intent the splash screen queued, so the later null check concerns this
        // screen alone.
        shadowOf(gender).getNextStartedActivity();
        ImageView male = gender.findViewById(R.id.round_tikmale);
        // Three taps show no ad; the fourth is the first to show one.
        for (int tap = 0; tap < 3; tap++) {
            male.performClick();
        }
        assertNull(gender.adDialog);
        male.performClick();
        Dialog first = gender.adDialog;
        assertTrue(first.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(first.isShowing());
        // This log line comes from the splash screen's listener and proves the interstitial was
        // shown; with startClicked false, its dismissal starts nothing.
        assertTrue(ShadowLog.getLogsForTag("SPLASH").stream()
                .anyMatch(log -> log.msg.equals("Interstitial ad displayed.")));
        assertNull(shadowOf(gender).getNextStartedActivity());
        assertFalse(gender.isFinishing());

        // Three pause-resume cycles keep the same adDialog and a fourth makes a new one, so
        // resumes are counted toward an ad much as taps are.
        for (int resume = 0; resume < 3; resume++) {
            controller.pause().resume();
        }
        assertEquals(first, gender.adDialog);
        controller.pause().resume();
        assertNotSame(first, gender.adDialog);
    }

    @Test
    public void nextAndMessage1113OpenDataMaking() {
        gender.findViewById(R.id.lettogo).performClick();
        assertEquals(BD_DataMakingActivity.class.getName(), started());
        // The handler is static, so the test can send 1113 from outside; it must open the same
        // screen as the next button.
        BD_SetGenderActivity.handler.sendEmptyMessage(1113);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BD_DataMakingActivity.class.getName(), started());
    }

    @Test
    public void backClearsPendingStartAndOpensExitOverThisScreen() {
        BD_SplashScareen.startClicked = true;
        gender.onBackPressed();
        assertFalse(BD_SplashScareen.startClicked);
        assertEquals(BD_exitActivity.class.getName(), started());
        // The exit screen is opened over this one rather than replacing it, which lets its no
        // button return here.
        assertFalse(gender.isFinishing());
    }
}

/*
 * Checks BD_Lastactivity: its banner container gets one child, and back both clears a pending
 * start press and finishes the screen.
 */
package com.calleria.liverandomvideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LastActivityTest {

    @Test
    public void bannerRendersAndBackClosesTheApp() {
        BD_Lastactivity last = Robolectric.buildActivity(BD_Lastactivity.class).setup().get();
        assertEquals(1, ((ViewGroup) last.findViewById(R.id.admob)).getChildCount());
        // The flag is set first, so the assertion after back proves that the back press cleared
        // it.
        BD_SplashScareen.startClicked = true;
        last.onBackPressed();
        assertFalse(BD_SplashScareen.startClicked);
        assertTrue(last.isFinishing());
    }
}

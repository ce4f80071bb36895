/*
 * Checks the timed hand-off of BD_DataMakingActivity under Robolectric. Before the main looper
 * advances, the loader is visible and no activity has started. After 3 seconds of looper time,
 * BD_Lastactivity has been started and the screen is finishing.
 */
package com.calleria.liverandomvideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DataMakingActivityTest {

    @Test
    public void showsLoaderThenOpensLastScreen() {
        BD_DataMakingActivity making = Robolectric.buildActivity(BD_DataMakingActivity.class).setup().get();
        AVLoadingIndicatorView loader = making.findViewById(R.id.aviLoader);
        assertTrue(loader.isShown());
        assertNull(shadowOf(making).getNextStartedActivity());
        assertFalse(making.isFinishing());

        // idleFor runs tasks posted up to 3 seconds ahead, which reaches the 3000 ms postDelayed
        // exactly; a shorter idle would leave no started activity to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(BD_Lastactivity.class.getName(),
                shadowOf(making).getNextStartedActivity().getComponent().getClassName());
        assertTrue(making.isFinishing());
    }
}

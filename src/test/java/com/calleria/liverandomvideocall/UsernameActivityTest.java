/*
 * Checks the single hop of the name screen: clicking next must queue an intent for
 * BD_SetGenderActivity, read through the activity's shadow from the app-wide started-activity
 * queue.
 */
package com.calleria.liverandomvideocall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsernameActivityTest {

    @Test
    public void nextOpensGenderScreen() {
        BD_UsernameActivity username = Robolectric.buildActivity(BD_UsernameActivity.class).setup().get();
        username.findViewById(R.id.next).performClick();
        assertEquals(BD_SetGenderActivity.class.getName(),
                shadowOf(username).getNextStartedActivity().getComponent().getClassName());
    }
}

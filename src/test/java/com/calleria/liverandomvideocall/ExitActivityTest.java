/*
 * Each button gets a freshly built BD_exitActivity, because a click that finishes the screen would
 * leave nothing to click for the other; both yes and no must leave it finishing.
 */
package com.calleria.liverandomvideocall;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private static BD_exitActivity exit() {
        return Robolectric.buildActivity(BD_exitActivity.class).setup().get();
    }

    @Test
    public void yesAndNoBothLeaveThisScreen() {
        BD_exitActivity yes = exit();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        BD_exitActivity no = exit();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
    }
}

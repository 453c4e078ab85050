/*
 * Checks that clicking play starts the pad screen; the started Intent is only read from the
 * shadow, never launched, so just its target class name is compared.
 */
package com.blogspot.norvara.skrillexequinoxlaunchpad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonOpensThePadScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.play).performClick();

        assertEquals(Pad2Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

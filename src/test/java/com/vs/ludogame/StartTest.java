/*
 * Starts the manifest's launcher, which must be SplashActivity. With no ad arriving, it must still
 * start LudoMainActivity and finish itself.
 */
package com.vs.ludogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherMovesOnToMainMenuWhenNoAdComes() throws Exception {
        SplashActivity splash = Screens.launch();

        // Reads the first activity that the splash started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LudoMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

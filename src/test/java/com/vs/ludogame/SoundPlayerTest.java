/*
 * Checks that SoundPlayer plays nothing until SoundManager reports a loaded sample, and then plays
 * only the resource mapped to the key.
 */
package com.vs.ludogame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void soundsPlayOnlyOnceASampleHasLoaded() {
        // The flag is static, so it is cleared before initSounds in case an earlier test set it.
        SoundManager.soundLoaded = false;
        SoundManager.initSounds(RuntimeEnvironment.getApplication());
        ShadowSoundPool pool = shadowOf(SoundManager.soundPlayer.soundPool);

        SoundManager.soundPlayer.play(3, 1);
        assertFalse(pool.wasResourcePlayed(R.raw.drop_1));

        // Loading tic_1 is enough to let key 3 play drop_1.
        pool.notifyResourceLoaded(R.raw.tic_1, true);
        SoundManager.soundPlayer.play(3, 1);
        assertTrue(pool.wasResourcePlayed(R.raw.drop_1));
        assertFalse(pool.wasResourcePlayed(R.raw.ladup));
    }
}

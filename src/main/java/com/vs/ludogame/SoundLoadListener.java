/*
 * Sets SoundManager.soundLoaded to true when any sample in a pool finishes loading, whatever
 * status value is reported.
 */
package com.vs.ludogame;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundManager.soundLoaded = true;
    }
}

/*
 * Keeps one SoundPlayer for the whole app, which every screen's onCreate rebuilds through
 * initSounds. initSounds releases the old pool and builds a two-stream pool on the music stream.
 * It loads five raw clips and wraps the pool, the key map and the AudioManager into a new
 * SoundPlayer.
 */
package com.vs.ludogame;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
    public static SoundPlayer soundPlayer;
    public static boolean soundLoaded;

    public static void initSounds(Context context) {
        // The previous pool is released, and nothing plays until the new pool has a sample loaded.
        if (soundPlayer != null) {
            soundPlayer.soundPool.release();
        }
        soundLoaded = false;
        SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        soundPool.setOnLoadCompleteListener(new SoundLoadListener());

        // The map turns the fixed keys 1 to 5 into the sample ids that SoundPool.load returns.
        soundPoolMap.put(1, soundPool.load(context, R.raw.tic_1, 1));
        soundPoolMap.put(2, soundPool.load(context, R.raw.toc_1, 1));
        soundPoolMap.put(3, soundPool.load(context, R.raw.drop_1, 1));
        soundPoolMap.put(4, soundPool.load(context, R.raw.ladup, 1));
        soundPoolMap.put(5, soundPool.load(context, R.raw.success_1, 1));

        soundPlayer = new SoundPlayer(soundPool, soundPoolMap, audioManager);
    }
}

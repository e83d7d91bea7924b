package com.vs.ludogame;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays the game's sounds by their numbers, at the music stream's current volume.
 */
public class SoundPlayer {

    final SoundPool soundPool;
    final HashMap<Integer, Integer> soundPoolMap;
    final AudioManager audioManager;

    public SoundPlayer(SoundPool soundPool, HashMap<Integer, Integer> soundPoolMap, AudioManager audioManager) {
        this.soundPool = soundPool;
        this.soundPoolMap = soundPoolMap;
        this.audioManager = audioManager;
    }

    /**
     * Plays the sample mapped to the key at the given rate; nothing plays until a sample has
     * loaded.
     */
    public void play(int key, float rate) {
        // soundLoaded is static, so one flag gates every SoundPlayer.
        if (!SoundManager.soundLoaded) {
            return;
        }
        // The level is a fraction used for both channels: 5 of 15 gives 0.33.
        float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For an unmapped key, get returns null, and unboxing it throws NullPointerException.
        soundPool.play(soundPoolMap.get(key), volume, volume, 1, 0, rate);
    }
}

/*
 * Plays short sound effects through a SoundPool capped at two simultaneous streams.
 * preloadSoundEffects loads every SoundEffect and records the pool's sample id for each one. play
 * looks that id up and does nothing for an effect that is not cached yet, so calls made before
 * preloading stay silent. The map is guarded by its own lock, so preloading and playing may run on
 * different threads.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

class AndroidSoundPlayer(private val context: Context) : SoundPlayer {

    private val soundPool: SoundPool = SoundPool.Builder()
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_GAME)
                .build()
        )
        .setMaxStreams(2)
        .build()
    private val cache = mutableMapOf<SoundEffect, Int>()

    override fun play(soundEffect: SoundEffect) {
        synchronized(cache) {
            val soundCacheId = cache[soundEffect] ?: return
            soundPool.play(soundCacheId, 1f, 1f, 1, 0, 1f)
        }
    }

    override fun preloadSoundEffects() {
        for (soundEffect in SoundEffect.values()) {
            val cacheId = soundPool.load(context, soundEffect.resourceId, 1)
            synchronized(cache) {
                cache[soundEffect] = cacheId
            }
        }
    }
}

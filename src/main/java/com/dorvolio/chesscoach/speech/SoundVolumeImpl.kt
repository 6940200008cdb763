/*
 * Reports the music stream's current volume as a fraction of its maximum, read from the system
 * AudioManager.
 */
package com.dorvolio.chesscoach.speech

import android.content.Context
import android.media.AudioManager

class SoundVolumeImpl(context: Context?) : SoundVolume {
    private val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    private val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 1f

    override fun deviceVolume(): Float {
        // Example: level 5 of maximum 15 gives about 0.33, and 0 without an AudioManager.
        return audioManager?.let { it.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume } ?: 0f
    }
}

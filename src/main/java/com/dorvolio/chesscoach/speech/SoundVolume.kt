package com.dorvolio.chesscoach.speech

/**
 * The volume of the sound, as defined in the range of 0.0f to 1.0f.
 */
interface SoundVolume {
    /**
     * Implementations report the current level as a fraction of the maximum.
     */
    fun deviceVolume(): Float
}

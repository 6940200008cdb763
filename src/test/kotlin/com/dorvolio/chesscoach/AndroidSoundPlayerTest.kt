/*
 * Checks that a preloaded capture effect plays from its own raw resource under Robolectric, whose
 * shadow SoundPool records which resources it played.
 */
package com.dorvolio.chesscoach

import android.app.Application
import android.media.SoundPool
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidSoundPlayerTest {

    @Test
    fun preloadedCaptureSoundPlaysFromItsRawResource() {
        val soundPlayer = AndroidSoundPlayer(ApplicationProvider.getApplicationContext())
        // soundPool is private, so reflection reaches the player's pool to inspect its shadow.
        val soundPool = AndroidSoundPlayer::class.java.getDeclaredField("soundPool")
            .apply { isAccessible = true }.get(soundPlayer) as SoundPool

        // Loading comes first, so the effect is in the pool when play is called.
        soundPlayer.preloadSoundEffects()
        soundPlayer.play(SoundEffect.PIECE_CAPTURE)

        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.capture))
        // The tap resource must stay unplayed, which shows that play picks only the one effect.
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.tap))
    }
}

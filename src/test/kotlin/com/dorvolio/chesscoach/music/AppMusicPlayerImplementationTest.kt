/*
 * Opens Settings from the home menu, turns on Music and follows the MediaPlayer the app creates
 * through Robolectric's shadow: its track, its looping, its volume once the slider moves, and its
 * state as the activity goes to the background and back.
 */
package com.dorvolio.chesscoach.music

import android.media.MediaPlayer
import androidx.core.view.allViews
import com.dorvolio.chesscoach.HostRunner
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.homeMenu
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State

/** Settings → Music plays the named track, at the slider's volume, only while the app is in the foreground. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class AppMusicPlayerImplementationTest {

    @Test
    fun musicFromSettingsLoopsAtTheChosenVolumeAndPausesInTheBackground() {
        // The create listener records each MediaPlayer with its shadow as it is made; single()
        // below requires exactly one.
        val players = mutableListOf<Pair<MediaPlayer, ShadowMediaPlayer>>()
        ShadowMediaPlayer.setCreateListener { mediaPlayer, shadow -> players.add(mediaPlayer to shadow) }
        val app = homeMenu("Settings")
        app.tap("Music")
        app.await("the music") { players.any { it.second.state == State.STARTED } }
        val (mediaPlayer, player) = players.single()
        assertEquals(R.raw.bughouse, player.sourceResId)
        assertEquals(State.STARTED, player.state)
        assertTrue(mediaPlayer.isLooping)

        // The coach's settings come back with the slider's volume, and the music keeps it.
        app.dialogs().last().window!!.decorView.allViews.filterIsInstance<Slider>().single { it.isShown }.value = 0.2f
        // The volume is checked only once the coach's settings hold the slider's value.
        app.await("the coach's settings") { app.state.settings.musicVolume == 0.2f }
        assertEquals(0.2f, player.leftVolume)

        // Pausing and stopping the activity puts the app in the background; resuming must start
        // the same player again.
        app.controller.pause().stop()
        app.await("the music paused") { player.state == State.PAUSED }
        app.controller.start().resume()
        app.await("the music again") { player.state == State.STARTED }
    }
}

package com.dorvolio.chesscoach.music

import android.app.Application
import android.media.MediaPlayer
import androidx.test.core.app.ApplicationProvider
import com.dorvolio.chesscoach.MusicFile
import com.dorvolio.chesscoach.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppMusicPlayerImplementationTest {

    @Test
    fun musicFromSettingsLoopsPausesInTheBackgroundAndStaysOffWhenUnset() {
        // Host side: the shadow player takes any audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) }
        val players = mutableListOf<Pair<MediaPlayer, ShadowMediaPlayer>>()
        ShadowMediaPlayer.setCreateListener { mediaPlayer, shadow -> players.add(mediaPlayer to shadow) }
        val musicPlayer = AppMusicPlayerImplementation(ApplicationProvider.getApplicationContext())

        musicPlayer.playMusicFile(MusicFile.PORCHSIDE, 0.5f)
        val (mediaPlayer, player) = players.single()
        assertEquals(R.raw.porchside, player.sourceResId)
        assertEquals(State.STARTED, player.state)
        assertTrue(mediaPlayer.isLooping)
        assertEquals(0.5f, player.leftVolume)

        musicPlayer.appBackgrounded()
        assertEquals(State.PAUSED, player.state)
        musicPlayer.appForegrounded()
        assertEquals(State.STARTED, player.state)

        musicPlayer.playMusicFile(null, 0.5f)
        musicPlayer.appForegrounded()
        assertEquals(State.PAUSED, player.state)
    }
}

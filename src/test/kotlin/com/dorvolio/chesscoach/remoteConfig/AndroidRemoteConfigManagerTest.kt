package com.dorvolio.chesscoach.remoteConfig

import android.os.Looper
import com.dorvolio.chesscoach.MusicFile
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** App itself is not in this build; a plain Application hosts the classes under test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AndroidRemoteConfigManagerTest {

    private fun fetchOnAppStart(manager: AndroidRemoteConfigManager): Boolean {
        val results = mutableListOf<Boolean>()
        manager.fetchLatestConfigOnAppStart { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        return results.single()
    }

    @Test
    fun givesTheAppDefaultsThenTheFetchedValues() {
        val manager = AndroidRemoteConfigManager()
        FirebaseRemoteConfig.setServerValuesForTest(emptyMap())
        assertEquals(true, fetchOnAppStart(manager))
        val defaults = manager.config
        assertEquals("off", defaults.lessonDropoffTracking)
        assertEquals(50L, defaults.candidateMovesShowProbability)
        assertEquals(ExperimentValue.NOT_RECEIVED_FROM_REMOTE, defaults.experimentPriceTest)
        assertEquals(IndiaPricingGroup.NOT_RECEIVED_FROM_REMOTE, defaults.experimentIndiaPricing)
        assertEquals(MusicFile.BUGHOUSE.id, defaults.defaultMusicTrack)
        assertEquals(false, defaults.iterableSettings.isIterableEnabled)

        FirebaseRemoteConfig.setServerValuesForTest(
            mapOf(
                "EXP_ANDROID_PRICE_TEST" to "Variant",
                "CANDIDATE_MOVES_SHOW_PROBABILITY" to "20",
                "ITERABLE_SETTINGS" to """{"isIterableEnabled":true}""",
            )
        )
        assertEquals(true, fetchOnAppStart(manager))
        val fetched = manager.config
        assertEquals(ExperimentValue.VARIANT, fetched.experimentPriceTest)
        assertEquals(20L, fetched.candidateMovesShowProbability)
        assertEquals(true, fetched.iterableSettings.isIterableEnabled)
        assertEquals("off", fetched.lessonDropoffTracking)
    }
}

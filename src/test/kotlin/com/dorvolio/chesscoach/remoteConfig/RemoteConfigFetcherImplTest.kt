/*
 * Checks that fetching remote config on app start reports exactly one completed event, whose
 * config holds the app's defaults when the server values are empty and the server's values once
 * they are set. Each fetch builds a fresh fetcher, collects the events it reports into a list,
 * then drains the main looper so the fetch can finish before the list is read. Server values
 * arrive as strings and come out as typed fields: an experiment variant, a number and a parsed
 * JSON settings object. Keys the server leaves out keep their defaults.
 */
package com.dorvolio.chesscoach.remoteConfig

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.amplitude.api.Amplitude
import com.dorvolio.chesscoach.AnalyticsImpl
import com.dorvolio.chesscoach.AndroidClock
import com.dorvolio.chesscoach.MusicFile
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** App itself is not in this build; a plain Application hosts the classes under test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigFetcherImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One scope serves both fetches in the test and is cancelled at its end, so work the fetcher
     * left running stops.
     */
    private val scope = CoroutineScope(Job())

    private fun fetchOnAppStart(): RemoteConfig {
        val events = mutableListOf<RemoteConfigEvent>()
        val fetcher = RemoteConfigFetcherImpl(
            context,
            AnalyticsImpl(Amplitude.getInstance().initialize(context, "test-key")),
            AndroidRemoteConfigManager(),
            AndroidClock,
        )
        fetcher.fetchRemoteConfigOnAppStart({ events += it }, scope) {}
        // Drains the tasks posted to the main looper so the fetch can finish before the events are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test when the fetch reported no event or more than one, and the cast
        // fails on any other event type.
        return (events.single() as RemoteConfigEvent.RemoteConfigFetchComplete).remoteConfig
    }

    @Test
    fun givesTheAppDefaultsThenTheFetchedValues() {
        FirebaseRemoteConfig.setServerValuesForTest(emptyMap())
        val defaults = fetchOnAppStart()
        assertEquals("off", defaults.lessonDropoffTracking)
        assertEquals(50L, defaults.candidateMovesShowProbability)
        assertEquals(ExperimentValue.NOT_RECEIVED_FROM_REMOTE, defaults.experimentPriceTest)
        assertEquals(IndiaPricingGroup.NOT_RECEIVED_FROM_REMOTE, defaults.experimentIndiaPricing)
        assertEquals(MusicFile.BUGHOUSE.id, defaults.defaultMusicTrack)
        assertEquals(false, defaults.iterableSettings.isIterableEnabled)

        // The values are strings: "20" has to come out as 20L, and the JSON text as a settings
        // object with isIterableEnabled true.
        FirebaseRemoteConfig.setServerValuesForTest(
            mapOf(
                "EXP_ANDROID_PRICE_TEST" to "Variant",
                "CANDIDATE_MOVES_SHOW_PROBABILITY" to "20",
                "ITERABLE_SETTINGS" to """{"isIterableEnabled":true}""",
            )
        )
        val fetched = fetchOnAppStart()
        assertEquals(ExperimentValue.VARIANT, fetched.experimentPriceTest)
        assertEquals(20L, fetched.candidateMovesShowProbability)
        assertEquals(true, fetched.iterableSettings.isIterableEnabled)
        // The server did not send this key, so the second fetch still gives the default "off".
        assertEquals("off", fetched.lessonDropoffTracking)
        scope.cancel()
    }
}

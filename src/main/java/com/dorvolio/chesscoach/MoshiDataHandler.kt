/*
 * Turns JSON strings into the five CoachEngine action types, and turns the two event types into
 * plain maps, all through Moshi adapters built once from the injected Moshi instance. Each parse
 * method turns any failure, including a JSON null, into an IllegalStateException that carries the
 * raw input. Both event conversions go through process. It stamps the map with the clock's reading
 * and the device volume at the moment of conversion, so those values reflect call time rather than
 * when the event was made.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.AnalyticsAction
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction
import com.dorvolio.chesscoach.CoachEngine.Action.DataStoreAction
import com.dorvolio.chesscoach.CoachEngine.Action.GameAction
import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction
import com.dorvolio.chesscoach.CoachEngine.Event
import com.dorvolio.chesscoach.speech.SoundVolume
import com.squareup.moshi.Moshi

class MoshiDataHandler(
    private val clock: Clock,
    private val soundVolume: SoundVolume,
    moshi: Moshi,
) : JsDataHandler {

    /**
     * Adapters are resolved once at construction and reused by every call, so a type Moshi cannot
     * adapt fails when this handler is built, not at parse time.
     */
    private val gameEventAdapter = moshi.adapter(Event.JsGameEvent::class.java)
    private val globalEventAdapter = moshi.adapter(Event.JsGlobalEvent::class.java)
    private val analyticsActionAdapter = moshi.adapter(AnalyticsAction::class.java)
    private val gameActionAdapter = moshi.adapter(GameAction::class.java)
    private val chessEngineActionAdapter = moshi.adapter(ChessEngineAction::class.java)
    private val globalActionAdapter = moshi.adapter(GlobalAction::class.java)
    private val dataStoreActionAdapter = moshi.adapter(DataStoreAction::class.java)

    /**
     * Copies the event into a new mutable map, leaving the adapter's map untouched, then adds
     * "when" and "deviceVolume"; an event key with either name is overwritten.
     */
    private fun process(event: Map<String, Any>): Map<String, Any> {
        return event.toMutableMap().apply {
            this["when"] = clock.now
            this["deviceVolume"] = soundVolume.deviceVolume()
        }
    }

    override fun parseAnalyticsAction(json: String): AnalyticsAction {
        return try {
            // fromJson returns null for the JSON literal null; the !! turns that into an
            // exception, which the catch converts like any parse error.
            analyticsActionAdapter.fromJson(json)!!
        } catch (e: Throwable) {
            throw IllegalStateException("Unhandled Analytics action: $json")
        }
    }

    override fun parseChessEngineAction(json: String): ChessEngineAction {
        return try {
            chessEngineActionAdapter.fromJson(json)!!
        } catch (e: Throwable) {
            throw IllegalStateException("Unhandled Chess Engine action: $json")
        }
    }

    override fun parseDataStoreAction(json: String): DataStoreAction {
        return try {
            dataStoreActionAdapter.fromJson(json)!!
        } catch (e: Throwable) {
            throw IllegalStateException("Unhandled Data Store action: $json")
        }
    }

    override fun parseGameAction(json: String): GameAction {
        return try {
            gameActionAdapter.fromJson(json)!!
        } catch (e: Throwable) {
            throw IllegalStateException("Unhandled Game action: $json")
        }
    }

    override fun parseGlobalAction(json: String): GlobalAction {
        return try {
            globalActionAdapter.fromJson(json)!!
        } catch (e: Throwable) {
            throw IllegalStateException("Unhandled Global action: $json")
        }
    }

    override fun Event.JsGlobalEvent.toJsonValue(): Map<String, Any> {
        // The cast assumes the event encodes as a JSON object, whose tree value is a map.
        return process(globalEventAdapter.toJsonValue(this) as Map<String, Any>)
    }

    override fun Event.JsGameEvent.toJsonValue(): Map<String, Any> {
        return process(gameEventAdapter.toJsonValue(this) as Map<String, Any>)
    }
}

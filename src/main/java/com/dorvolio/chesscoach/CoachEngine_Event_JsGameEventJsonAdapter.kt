/*
 * Reads and writes the sealed family CoachEngine.Event.JsGameEvent by looking at the string in its
 * "what" key, which names the concrete subtype. All the work happens in one adapter that
 * PolymorphicJsonAdapterFactory builds once, in init; fromJson and toJson only hand off to it. On
 * reading, the label picks the subtype, and that subtype's own adapter, found through Moshi,
 * parses the object. On writing, the value's class picks the label, which is written under "what"
 * next to the subtype's fields. Adding an event subtype needs a withSubtype entry here, or it can
 * be neither read nor written.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal class CoachEngine_Event_JsGameEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoachEngine.Event.JsGameEvent>() {
    /**
     * Set exactly once in init and never reassigned, so the adapter is shared by every call.
     */
    private val runtimeAdapter: JsonAdapter<CoachEngine.Event.JsGameEvent>

    /**
     * Fifteen subtypes are registered, each with a distinct label; the labels do not always match
     * the class names, for example Moved uses "move_made". No default or fallback is set, so a
     * "what" value that is not registered makes reading fail.
     */
    init {
        // The "what" field selects the concrete event type.
        val factoryCreated: PolymorphicJsonAdapterFactory<CoachEngine.Event.JsGameEvent> =
            PolymorphicJsonAdapterFactory.of(CoachEngine.Event.JsGameEvent::class.java,
                "what").withSubtype(CoachEngine.Event.JsGameEvent.ChessEngineResult::class.java,
                    "engine_result")
                    .withSubtype(CoachEngine.Event.JsGameEvent.ChoiceResponse::class.java,
                        "choice_response")
                    .withSubtype(CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseSpeech::class.java,
                        "finished_processing_phrase_speech").withSubtype(CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseTranslation::class.java,
                        "finished_processing_phrase_translation").withSubtype(CoachEngine.Event.JsGameEvent.GameEndClosed::class.java,
                        "game_end_closed").withSubtype(CoachEngine.Event.JsGameEvent.InputDialogDismissed::class.java,
                        "input_dialog_dismissed").withSubtype(CoachEngine.Event.JsGameEvent.InputResponse::class.java,
                        "input_response").withSubtype(CoachEngine.Event.JsGameEvent.Linkify::class.java,
                        "linkify").withSubtype(CoachEngine.Event.JsGameEvent.MoveAttempt::class.java,
                        "move_attempt").withSubtype(CoachEngine.Event.JsGameEvent.Moved::class.java,
                        "move_made").withSubtype(CoachEngine.Event.JsGameEvent.RequestLeaveLesson::class.java,
                        "request_leave_lesson").withSubtype(CoachEngine.Event.JsGameEvent.SelectCoach::class.java,
                        "select_coach").withSubtype(CoachEngine.Event.JsGameEvent.SubscriptionDialogDismissed::class.java,
                        "subscription_dialog_dismissed").withSubtype(CoachEngine.Event.JsGameEvent.SwitchToEnglish::class.java,
                        "switch_to_english").withSubtype(CoachEngine.Event.JsGameEvent.UserInterfaceEvent::class.java,
                        "user_interface_event")
        // create returns a non-null adapter here because the requested type is the factory's base
        // type and there are no annotations, so the cast to the concrete adapter type holds.
        @Suppress("UNCHECKED_CAST")
        runtimeAdapter =
            factoryCreated
                    .create(CoachEngine.Event.JsGameEvent::class.java, emptySet<Annotation>(), moshi)
                    as JsonAdapter<CoachEngine.Event.JsGameEvent>
    }

    /**
     * The return type allows null, and the result is exactly what the polymorphic adapter
     * produces, with no check of its own.
     */
    public override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent? {
        return runtimeAdapter.fromJson(reader)
    }

    /**
     * Unlike the other adapters, this one has no null check of its own; null and values of
     * subtypes that are not registered are handled by the polymorphic adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent?) {
        runtimeAdapter.toJson(writer, value_)
    }
}

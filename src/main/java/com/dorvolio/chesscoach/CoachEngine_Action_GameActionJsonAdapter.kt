/*
 * Converts every CoachEngine.Action.GameAction between JSON and objects by reading or writing a
 * string label under the key "action". The rest of the object is handed to the adapter for the
 * subtype that label names. All the work happens in one polymorphic adapter built in the
 * constructor, and toJson and fromJson only delegate to it. Subtypes that are Kotlin objects get
 * an ObjectJsonAdapter registered on a copy of the Moshi instance. All other subtypes use whatever
 * adapters that Moshi supplies for them.
 */
package com.dorvolio.chesscoach

import dev.zacsweers.moshix.sealed.runtime.internal.ObjectJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * typeOf<T>().javaType is experimental in the standard library, so this opt-in is needed for the
 * object-adapter registrations to compile.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class CoachEngine_Action_GameActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GameAction>() {
 /**
  * Each withSubtype call pairs a subtype with its label, and a repeated label makes the factory
  * throw while this field is built. On read, for example {"action":"delay","durationMs":500}, the
  * label selects Delay, and Delay's adapter then reads the same object, skipping "action" as an
  * unknown key. No fallback is set, so a missing or unlisted label fails with JsonDataException.
  * The twelve object subtypes are mapped to ObjectJsonAdapter on moshi.newBuilder(), which leaves
  * the passed Moshi unchanged. create returns a wildcard adapter type, hence the cast.
  */
 private val runtimeAdapter: JsonAdapter<CoachEngine.Action.GameAction> =
      PolymorphicJsonAdapterFactory.of(CoachEngine.Action.GameAction::class.java, "action")
          .withSubtype(CoachEngine.Action.GameAction.CancelPendingDelays::class.java, "cancel_pending_delays")
          .withSubtype(CoachEngine.Action.GameAction.CapturedPiecesAction::class.java, "captured_pieces")
          .withSubtype(CoachEngine.Action.GameAction.ChoiceRequest::class.java, "choice_request")
          .withSubtype(CoachEngine.Action.GameAction.ClearChat::class.java, "clear_chat")
          .withSubtype(CoachEngine.Action.GameAction.ClearChatAndChoice::class.java, "clear_chat_and_choice")
          .withSubtype(CoachEngine.Action.GameAction.ClearShapes::class.java, "clear_shapes")
          .withSubtype(CoachEngine.Action.GameAction.ClearSpeech::class.java, "clear_speech")
          .withSubtype(CoachEngine.Action.GameAction.Delay::class.java, "delay")
          .withSubtype(CoachEngine.Action.GameAction.DrawShape::class.java, "draw_shape")
          .withSubtype(CoachEngine.Action.GameAction.FinishOnboarding::class.java, "finish_onboarding")
          .withSubtype(CoachEngine.Action.GameAction.FlipBoard::class.java, "flip_board")
          .withSubtype(CoachEngine.Action.GameAction.GameEndSummary::class.java, "game_end_summary")
          .withSubtype(CoachEngine.Action.GameAction.HideBoard::class.java, "hide_board")
          .withSubtype(CoachEngine.Action.GameAction.HideCharacterPortrait::class.java, "hide_character_portrait")
          .withSubtype(CoachEngine.Action.GameAction.HighlightSquare::class.java, "highlight_square")
          .withSubtype(CoachEngine.Action.GameAction.InitGame::class.java, "init_game")
          .withSubtype(CoachEngine.Action.GameAction.InputRequest::class.java, "input_request")
          .withSubtype(CoachEngine.Action.GameAction.Move::class.java, "move")
          .withSubtype(CoachEngine.Action.GameAction.SaveGameFinalPGN::class.java, "save_game_final_pgn")
          .withSubtype(CoachEngine.Action.GameAction.Say::class.java, "say")
          .withSubtype(CoachEngine.Action.GameAction.SayTranslatedAndLinkified::class.java, "say_translated_and_linkified")
          .withSubtype(CoachEngine.Action.GameAction.SetupLesson::class.java, "setup_lesson")
          .withSubtype(CoachEngine.Action.GameAction.ShowGameAchievement::class.java, "show_game_achievement")
          .withSubtype(CoachEngine.Action.GameAction.ShowGameSubscriptionDialog::class.java, "show_game_subscription_dialog")
          .withSubtype(CoachEngine.Action.GameAction.ShowGameText::class.java, "show_game_text")
          .withSubtype(CoachEngine.Action.GameAction.ShowLessonOverlay::class.java, "show_lesson_overlay")
          .withSubtype(CoachEngine.Action.GameAction.SpecialEffect::class.java, "special_effect")
          .withSubtype(CoachEngine.Action.GameAction.StartOnboarding::class.java, "start_onboarding")
          .withSubtype(CoachEngine.Action.GameAction.UndoResponse::class.java, "undo_response")
          .withSubtype(CoachEngine.Action.GameAction.UpdateGameButtons::class.java, "update_game_buttons")
          .withSubtype(CoachEngine.Action.GameAction.UpdateGameState::class.java, "update_game_state")
          .withSubtype(CoachEngine.Action.GameAction.UpdateSettings::class.java, "update_settings")
          .withSubtype(CoachEngine.Action.GameAction.WaitUntilPronunciationComplete::class.java, "wait_until_pronunciation_complete")
          .withSubtype(CoachEngine.Action.GameAction.WiggleLastLine::class.java, "wiggle_last_line").create(CoachEngine.Action.GameAction::class.java, emptySet(), moshi.newBuilder().add(typeOf<CoachEngine.Action.GameAction.CancelPendingDelays>().javaType, ObjectJsonAdapter(CoachEngine.Action.GameAction.CancelPendingDelays)).add(typeOf<CoachEngine.Action.GameAction.CapturedPiecesAction>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.CapturedPiecesAction)).add(typeOf<CoachEngine.Action.GameAction.ClearChat>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.ClearChat)).add(typeOf<CoachEngine.Action.GameAction.ClearChatAndChoice>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.ClearChatAndChoice)).add(typeOf<CoachEngine.Action.GameAction.ClearShapes>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.ClearShapes)).add(typeOf<CoachEngine.Action.GameAction.ClearSpeech>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.ClearSpeech)).add(typeOf<CoachEngine.Action.GameAction.FinishOnboarding>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.FinishOnboarding)).add(typeOf<CoachEngine.Action.GameAction.FlipBoard>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.FlipBoard)).add(typeOf<CoachEngine.Action.GameAction.HideBoard>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.HideBoard)).add(typeOf<CoachEngine.Action.GameAction.HideCharacterPortrait>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.HideCharacterPortrait)).add(typeOf<CoachEngine.Action.GameAction.StartOnboarding>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.StartOnboarding)).add(typeOf<CoachEngine.Action.GameAction.WaitUntilPronunciationComplete>().javaType,
            ObjectJsonAdapter(CoachEngine.Action.GameAction.WaitUntilPronunciationComplete)).build()) as JsonAdapter<CoachEngine.Action.GameAction>

  /**
   * Writes one object: first the "action" label for the value's runtime class, then that subtype's
   * own fields flattened into the same object. A subtype missing from the list above throws
   * IllegalArgumentException. A null value is written as JSON null because the factory returns a
   * null-safe adapter.
   */
  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction?) {
    runtimeAdapter.toJson(writer, value_)
  }

  /**
   * Peeks ahead for the "action" key wherever it sits in the object, so it need not come first. It
   * then parses the whole object with the chosen subtype's adapter. A JSON null yields null.
   */
  override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction? =
      runtimeAdapter.fromJson(reader)
}

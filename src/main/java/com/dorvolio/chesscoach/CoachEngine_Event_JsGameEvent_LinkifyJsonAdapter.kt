/*
 * Converts a Linkify event to and from a JSON object with six keys. fromJson reads keys in any
 * order into nullable locals, chosen by their position in options. Once the object closes, it
 * checks that the five required values were seen and then builds the event. A JSON null on a
 * required key fails at once. A key that is absent fails only after the whole object has been
 * read. toJson writes the six keys back in one fixed order, using the same field adapters that
 * fromJson reads with.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_LinkifyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.Linkify>() {
  /**
   * The index of each name here is the number that selectName returns, so 0 is gameScreen and 5 is
   * triggeredByUIEvent; reordering this list without renumbering the when branches in fromJson
   * would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "id", "locale",
      "originalPlainText", "translatedPlainText", "triggeredByUIEvent")

  private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
      moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val translationLocaleAdapter: JsonAdapter<TranslationLocale> =
      moshi.adapter(TranslationLocale::class.java, emptySet(), "locale")

  /**
   * The same String adapter reads and writes both originalPlainText and translatedPlainText.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "originalPlainText")

  /**
   * This is the only field adapter typed as nullable, because triggeredByUIEvent may be missing or
   * null in the event.
   */
  private val nullableUserInterfaceEventTypeAdapter: JsonAdapter<UserInterfaceEventType?> =
      moshi.adapter(UserInterfaceEventType::class.java, emptySet(), "triggeredByUIEvent")

  override fun toString(): String =
      "GeneratedJsonAdapter(CoachEngine.Event.JsGameEvent.Linkify)"

  /**
   * All fields start as null so that, after the loop, null means "never seen" for the required
   * ones; if a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.Linkify {
    reader.beginObject()
    var gameScreen: GameScreenMode? = null
    var id: Int? = null
    var locale: TranslationLocale? = null
    var originalPlainText: String? = null
    var translatedPlainText: String? = null
    var triggeredByUIEvent: UserInterfaceEventType? = null
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 when the key
      // is not in the list.
      when (reader.selectName(options)) {
        0 -> {
          gameScreen = gameScreenModeAdapter.fromJson(reader)
          if (gameScreen == null) {
            // This is an explicit JSON null for a required key, such as "gameScreen": null, and it
            // is rejected here while reading, separately from the missing-key check after the
            // loop.
            throw Util.unexpectedNull("gameScreen", "gameScreen", reader)
          }
        }
        1 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        2 -> {
          locale = translationLocaleAdapter.fromJson(reader)
          if (locale == null) {
            throw Util.unexpectedNull("locale", "locale", reader)
          }
        }
        3 -> {
          originalPlainText = stringAdapter.fromJson(reader)
          if (originalPlainText == null) {
            throw Util.unexpectedNull("originalPlainText", "originalPlainText", reader)
          }
        }
        4 -> {
          translatedPlainText = stringAdapter.fromJson(reader)
          if (translatedPlainText == null) {
            throw Util.unexpectedNull("translatedPlainText", "translatedPlainText", reader)
          }
        }
        // There is no null check here, so both an explicit null and an absent key leave
        // triggeredByUIEvent as null.
        5 -> triggeredByUIEvent = nullableUserInterfaceEventTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including any nested object or array, are consumed,
          // so extra keys are ignored instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in this order, so input like {"id": 3} fails on gameScreen before
    // the other absent fields are checked.
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") val result_gameScreen = gameScreen
    if (result_gameScreen == null) {
      throw Util.missingProperty("gameScreen", "gameScreen", reader)
    }
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") val result_id = id
    if (result_id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    val result_locale = locale
    if (result_locale == null) {
      throw Util.missingProperty("locale", "locale", reader)
    }
    val result_originalPlainText = originalPlainText
    if (result_originalPlainText == null) {
      throw Util.missingProperty("originalPlainText", "originalPlainText", reader)
    }
    val result_translatedPlainText = translatedPlainText
    if (result_translatedPlainText == null) {
      throw Util.missingProperty("translatedPlainText", "translatedPlainText", reader)
    }
    // Reaching this point means every required local is non-null, and only triggeredByUIEvent can
    // still pass through as null.
    return CoachEngine.Event.JsGameEvent.Linkify(
      gameScreen = result_gameScreen,
      id = result_id,
      locale = result_locale,
      originalPlainText = result_originalPlainText,
      translatedPlainText = result_translatedPlainText,
      triggeredByUIEvent = triggeredByUIEvent
    )
  }

  /**
   * A null event is rejected rather than written as JSON null; callers that need nulls must wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.Linkify?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameScreen")
    gameScreenModeAdapter.toJson(writer, value_.gameScreen)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("locale")
    translationLocaleAdapter.toJson(writer, value_.locale)
    writer.name("originalPlainText")
    stringAdapter.toJson(writer, value_.originalPlainText)
    writer.name("translatedPlainText")
    stringAdapter.toJson(writer, value_.translatedPlainText)
    // Whether a null triggeredByUIEvent appears in the output as an explicit null or is dropped
    // depends on the writer's serializeNulls setting.
    writer.name("triggeredByUIEvent")
    nullableUserInterfaceEventTypeAdapter.toJson(writer, value_.triggeredByUIEvent)
    writer.endObject()
  }
}

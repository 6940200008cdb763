/*
 * Converts FinishedSayingPhrase events to and from a JSON object with the keys gameScreen, id and
 * didMakeBackendRequest. Each value is handed to an adapter taken from the Moshi instance at
 * construction. Reading accepts the keys in any order, skips unknown keys, and builds the event
 * only after the object closes. Writing always emits all three keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_FinishedSayingPhraseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoachEngine.Event.JsGameEvent.FinishedSayingPhrase>() {
  /**
   * The order of these names sets the indexes that selectName returns, so it must match the when
   * branches below: 0 is gameScreen, 1 is id, 2 is didMakeBackendRequest.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "id",
      "didMakeBackendRequest")

  private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
      moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "didMakeBackendRequest")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Event.JsGameEvent.FinishedSayingPhrase)"

  override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.FinishedSayingPhrase {
    // Nullable locals let the final check tell an absent key from a present one, while a JSON null
    // for any key throws at once.
    var gameScreen: GameScreenMode? = null
    var id: Int? = null
    var didMakeBackendRequest: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With input such as {"id":3,"extra":1}, "extra" yields -1 and both its name and value are
      // skipped.
      when (reader.selectName(options)) {
        0 -> gameScreen = gameScreenModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "gameScreen", "gameScreen", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> didMakeBackendRequest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "didMakeBackendRequest", "didMakeBackendRequest", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the three keys never appeared, construction throws here, after the whole object
    // has been consumed.
    return CoachEngine.Event.JsGameEvent.FinishedSayingPhrase(
        gameScreen = gameScreen ?: throw Util.missingProperty("gameScreen", "gameScreen",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        didMakeBackendRequest = didMakeBackendRequest ?: throw Util.missingProperty(
            "didMakeBackendRequest", "didMakeBackendRequest", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: CoachEngine.Event.JsGameEvent.FinishedSayingPhrase?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameScreen")
    gameScreenModeAdapter.toJson(writer, value_.gameScreen)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("didMakeBackendRequest")
    booleanAdapter.toJson(writer, value_.didMakeBackendRequest)
    writer.endObject()
  }
}

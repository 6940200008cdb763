/*
 * Serializes CoachEngine.Action.GameAction.Say to and from a JSON object holding an id, two text
 * lines, a player-name flag, an opponent, a locale and an optional UI trigger. Delegate adapters
 * for Int, String, Boolean, Opponent, TranslationLocale and UserInterfaceEventType come from the
 * Moshi passed in and are created once. fromJson gathers each key into a local and enforces the
 * required ones when the object ends. toJson writes the keys in one fixed order. The JSON key for
 * the opponent is opponentId while the Kotlin property is opponent, and both directions use that
 * key.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_SayJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GameAction.Say>() {
  /**
   * This order gives the indexes in fromJson. opponentId is 4, so a JSON opponentId fills the
   * opponent property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "line",
      "plainLine",
      "hasPlayerName",
      "opponentId",
      "locale",
      "triggeredByUIEvent"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
      Int::class.javaPrimitiveType!!,
      emptySet(),
      "id"
  )

  /**
   * Shared by line and plainLine.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "line"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
      Boolean::class.javaPrimitiveType!!,
      emptySet(),
      "hasPlayerName"
  )

  /**
   * Reads and writes the whole opponentId value as an Opponent, so this delegate decides what that
   * JSON value looks like.
   */
  private val opponentAdapter: JsonAdapter<Opponent> = moshi.adapter<Opponent>(
      Opponent::class.java,
      emptySet(),
      "opponent"
  )

  private val translationLocaleAdapter: JsonAdapter<TranslationLocale> =
      moshi.adapter<TranslationLocale>(TranslationLocale::class.java, emptySet(), "locale")

  /**
   * The only nullable delegate, so triggeredByUIEvent is the only field that may be absent or
   * null.
   */
  private val nullableUserInterfaceEventTypeAdapter: JsonAdapter<UserInterfaceEventType?> =
      moshi.adapter<UserInterfaceEventType?>(
      UserInterfaceEventType::class.java,
      emptySet(),
      "triggeredByUIEvent"
  )

  /**
   * 55 is the 21-character prefix plus the 33-character type name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.Say").append(')')
  }

  public override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.Say {
    var id: Int? = null
    var line: String? = null
    var plainLine: String? = null
    var hasPlayerName: Boolean? = null
    var opponent: Opponent? = null
    var locale: TranslationLocale? = null
    var triggeredByUIEvent: UserInterfaceEventType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> line = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line", "line", reader)
        2 -> plainLine = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plainLine",
            "plainLine", reader)
        3 -> hasPlayerName = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPlayerName",
            "hasPlayerName", reader)
        // Errors for this field name the property opponent but the JSON key opponentId, which is
        // the key the input actually contains.
        4 -> opponent = opponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opponent",
            "opponentId", reader)
        5 -> locale = translationLocaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
            "locale", reader)
        // A JSON null or a missing key both leave triggeredByUIEvent null.
        6 -> triggeredByUIEvent = nullableUserInterfaceEventTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched keys are consumed with their values so the loop can continue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Six of the seven fields are required, and the first missing one in this argument order
    // throws. For example, an object lacking both line and locale fails on line.
    return CoachEngine.Action.GameAction.Say(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        line = line ?: throw Util.missingProperty("line", "line", reader),
        plainLine = plainLine ?: throw Util.missingProperty("plainLine", "plainLine", reader),
        hasPlayerName = hasPlayerName ?: throw Util.missingProperty("hasPlayerName", "hasPlayerName",
            reader),
        opponent = opponent ?: throw Util.missingProperty("opponent", "opponentId", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        triggeredByUIEvent = triggeredByUIEvent
    )
  }

  /**
   * A null Say is rejected; nullSafe() is needed to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.Say?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("line")
    stringAdapter.toJson(writer, value_.line)

    writer.name("plainLine")
    stringAdapter.toJson(writer, value_.plainLine)

    writer.name("hasPlayerName")
    booleanAdapter.toJson(writer, value_.hasPlayerName)

    // Written under opponentId so that fromJson reads it back into opponent.
    writer.name("opponentId")
    opponentAdapter.toJson(writer, value_.opponent)

    writer.name("locale")
    translationLocaleAdapter.toJson(writer, value_.locale)

    writer.name("triggeredByUIEvent")
    nullableUserInterfaceEventTypeAdapter.toJson(writer, value_.triggeredByUIEvent)

    writer.endObject()
  }
}

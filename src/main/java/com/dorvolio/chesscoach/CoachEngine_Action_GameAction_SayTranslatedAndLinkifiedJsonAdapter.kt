/*
 * Converts CoachEngine.Action.GameAction.SayTranslatedAndLinkified to and from a JSON object whose
 * keys match its property names. The object carries an id, the original plain text, a translated
 * plain text, a translated linkified text, a locale and an optional UI trigger. The three texts
 * share one String delegate, and every delegate is taken from the Moshi passed in at construction.
 * fromJson reads keys in any order into locals and checks the required ones after the object
 * closes. toJson writes all six keys in declaration order.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_SayTranslatedAndLinkifiedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GameAction.SayTranslatedAndLinkified>() {
  /**
   * selectName returns an index into this list, so in fromJson 0 is id and 5 is
   * triggeredByUIEvent.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "originalPlainText",
      "translatedPlainText",
      "translatedLinkifiedText",
      "locale",
      "triggeredByUIEvent"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
      Int::class.javaPrimitiveType!!,
      emptySet(),
      "id"
  )

  /**
   * Serves all three text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "originalPlainText"
  )

  private val translationLocaleAdapter: JsonAdapter<TranslationLocale> =
      moshi.adapter<TranslationLocale>(TranslationLocale::class.java, emptySet(), "locale")

  /**
   * The only field allowed to be null or absent.
   */
  private val nullableUserInterfaceEventTypeAdapter: JsonAdapter<UserInterfaceEventType?> =
      moshi.adapter<UserInterfaceEventType?>(
      UserInterfaceEventType::class.java,
      emptySet(),
      "triggeredByUIEvent"
  )

  /**
   * 77 is the 21-character prefix plus the 55-character type name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(77) {
    append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.SayTranslatedAndLinkified").append(')')
  }

  public override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.SayTranslatedAndLinkified {
    var id: Int? = null
    var originalPlainText: String? = null
    var translatedPlainText: String? = null
    var translatedLinkifiedText: String? = null
    var locale: TranslationLocale? = null
    var triggeredByUIEvent: UserInterfaceEventType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Each text field rejects JSON null, while an empty string is accepted as-is.
        1 -> originalPlainText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalPlainText",
            "originalPlainText", reader)
        2 -> translatedPlainText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translatedPlainText",
            "translatedPlainText", reader)
        3 -> translatedLinkifiedText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("translatedLinkifiedText", "translatedLinkifiedText", reader)
        4 -> locale = translationLocaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
            "locale", reader)
        // An absent key or JSON null leaves triggeredByUIEvent null.
        5 -> triggeredByUIEvent = nullableUserInterfaceEventTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are consumed and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Five fields are required. Missing ones are detected only here, after endObject, and the
    // first one in the argument order below is reported.
    return CoachEngine.Action.GameAction.SayTranslatedAndLinkified(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        originalPlainText = originalPlainText ?: throw Util.missingProperty("originalPlainText",
            "originalPlainText", reader),
        translatedPlainText = translatedPlainText ?: throw Util.missingProperty("translatedPlainText",
            "translatedPlainText", reader),
        translatedLinkifiedText = translatedLinkifiedText ?:
            throw Util.missingProperty("translatedLinkifiedText", "translatedLinkifiedText", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        triggeredByUIEvent = triggeredByUIEvent
    )
  }

  /**
   * Throws on null; wrap this adapter with nullSafe() for nullable output.
   */
  public override fun toJson(writer: JsonWriter,
      value_: CoachEngine.Action.GameAction.SayTranslatedAndLinkified?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("originalPlainText")
    stringAdapter.toJson(writer, value_.originalPlainText)

    writer.name("translatedPlainText")
    stringAdapter.toJson(writer, value_.translatedPlainText)

    writer.name("translatedLinkifiedText")
    stringAdapter.toJson(writer, value_.translatedLinkifiedText)

    writer.name("locale")
    translationLocaleAdapter.toJson(writer, value_.locale)

    // A null trigger becomes JSON null, or is omitted with its key when the writer does not
    // serialize nulls.
    writer.name("triggeredByUIEvent")
    nullableUserInterfaceEventTypeAdapter.toJson(writer, value_.triggeredByUIEvent)

    writer.endObject()
  }
}

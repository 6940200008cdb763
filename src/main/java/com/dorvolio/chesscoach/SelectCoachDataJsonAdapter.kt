/*
 * Converts SelectCoachData to and from JSON with Moshi, and every one of its eight properties is
 * required. fromJson matches each key to an index in options and hands the value to the shared
 * String adapter or one of two list adapters. Each value waits in a nullable local until the
 * object closes, and only then is the data class built. toJson writes the same eight keys in a
 * fixed order through the same adapters, which are fetched from Moshi once, in the constructor.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi adapter for [SelectCoachData].
 */
public class SelectCoachDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectCoachData>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * must keep this exact order; reordering either side would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coachesTitle", "coachesSubtitle",
      "coaches", "challengersTitle", "challengersSubtitle", "challengers", "challengerLockedTitle",
      "challengerLockedText")

  /**
   * One String adapter reads and writes all five text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "coachesTitle")

  /**
   * Built from the parameterized List<SelectCoachItem> type, so each element goes through Moshi's
   * adapter for SelectCoachItem.
   */
  private val listOfSelectCoachItemAdapter: JsonAdapter<List<SelectCoachItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelectCoachItem::class.java),
      emptySet(), "coaches")

  private val listOfSelectChallengerItemAdapter: JsonAdapter<List<SelectChallengerItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelectChallengerItem::class.java),
      emptySet(), "challengers")

  /**
   * The capacity 37 is the exact result length: 21 characters of prefix, 15 for the class name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("SelectCoachData").append(')') 
  }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value; the reader must
   * be at the start of an object and is left just past its end.
   */
  public override fun fromJson(reader: JsonReader): SelectCoachData {
    var coachesTitle: String? = null
    var coachesSubtitle: String? = null
    var coaches: List<SelectCoachItem>? = null
    var challengersTitle: String? = null
    var challengersSubtitle: String? = null
    var challengers: List<SelectChallengerItem>? = null
    var challengerLockedTitle: String? = null
    var challengerLockedText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key throws unexpectedNull at once, so a null value and an absent
        // key fail with different errors.
        0 -> coachesTitle = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("coachesTitle", "coachesTitle", reader)
        1 -> coachesSubtitle = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("coachesSubtitle", "coachesSubtitle", reader)
        2 -> coaches = listOfSelectCoachItemAdapter.fromJson(reader) ?: throw
            unexpectedNull("coaches", "coaches", reader)
        3 -> challengersTitle = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("challengersTitle", "challengersTitle", reader)
        4 -> challengersSubtitle = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("challengersSubtitle", "challengersSubtitle", reader)
        5 -> challengers = listOfSelectChallengerItemAdapter.fromJson(reader) ?: throw
            unexpectedNull("challengers", "challengers", reader)
        6 -> challengerLockedTitle = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("challengerLockedTitle", "challengerLockedTitle", reader)
        7 -> challengerLockedText = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("challengerLockedText", "challengerLockedText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null and throws missingProperty; the checks run in argument
    // order, so if coachesTitle and challengers are both absent, the error names coachesTitle.
    return SelectCoachData(
      coachesTitle = coachesTitle ?: throw missingProperty("coachesTitle", "coachesTitle", reader),
      coachesSubtitle = coachesSubtitle ?: throw missingProperty("coachesSubtitle",
          "coachesSubtitle", reader),
      coaches = coaches ?: throw missingProperty("coaches", "coaches", reader),
      challengersTitle = challengersTitle ?: throw missingProperty("challengersTitle",
          "challengersTitle", reader),
      challengersSubtitle = challengersSubtitle ?: throw missingProperty("challengersSubtitle",
          "challengersSubtitle", reader),
      challengers = challengers ?: throw missingProperty("challengers", "challengers", reader),
      challengerLockedTitle = challengerLockedTitle ?: throw
          missingProperty("challengerLockedTitle", "challengerLockedTitle", reader),
      challengerLockedText = challengerLockedText ?: throw
          missingProperty("challengerLockedText", "challengerLockedText", reader)
    )
  }

  /**
   * All eight properties are always written, and empty lists come out as [].
   */
  public override fun toJson(writer: JsonWriter, value_: SelectCoachData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coachesTitle")
    stringAdapter.toJson(writer, value_.coachesTitle)
    writer.name("coachesSubtitle")
    stringAdapter.toJson(writer, value_.coachesSubtitle)
    writer.name("coaches")
    listOfSelectCoachItemAdapter.toJson(writer, value_.coaches)
    writer.name("challengersTitle")
    stringAdapter.toJson(writer, value_.challengersTitle)
    writer.name("challengersSubtitle")
    stringAdapter.toJson(writer, value_.challengersSubtitle)
    writer.name("challengers")
    listOfSelectChallengerItemAdapter.toJson(writer, value_.challengers)
    writer.name("challengerLockedTitle")
    stringAdapter.toJson(writer, value_.challengerLockedTitle)
    writer.name("challengerLockedText")
    stringAdapter.toJson(writer, value_.challengerLockedText)
    writer.endObject()
  }
}

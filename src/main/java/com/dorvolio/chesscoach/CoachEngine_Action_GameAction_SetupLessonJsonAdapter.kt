/*
 * Maps CoachEngine.Action.GameAction.SetupLesson to a JSON object with the single key title_info.
 * That key holds a CoachEngine.LessonTitleInfo, which a delegate adapter from the given Moshi
 * reads and writes. The JSON key is snake_case while the property is titleInfo, and both
 * directions use title_info.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_SetupLessonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoachEngine.Action.GameAction.SetupLesson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title_info")

  private val lessonTitleInfoAdapter: JsonAdapter<CoachEngine.LessonTitleInfo> =
      moshi.adapter<CoachEngine.LessonTitleInfo>(CoachEngine.LessonTitleInfo::class.java, emptySet(), "titleInfo")

  /**
   * 63 is the 21-character prefix plus the 41-character type name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.SetupLesson")
        .append(')')
  }

  public override fun fromJson(reader: JsonReader): CoachEngine.Action.GameAction.SetupLesson {
    var titleInfo: CoachEngine.LessonTitleInfo? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null here is an error. A key spelled titleInfo does not match, so it is skipped,
        // and parsing then ends with the missing-property error below.
        0 -> titleInfo = lessonTitleInfoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("titleInfo", "title_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoachEngine.Action.GameAction.SetupLesson(
        titleInfo = titleInfo ?: throw Util.missingProperty("titleInfo", "title_info", reader)
    )
  }

  /**
   * Null input throws; use nullSafe() to permit it.
   */
  public override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GameAction.SetupLesson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title_info")
    lessonTitleInfoAdapter.toJson(writer, value_.titleInfo)

    writer.endObject()
  }
}

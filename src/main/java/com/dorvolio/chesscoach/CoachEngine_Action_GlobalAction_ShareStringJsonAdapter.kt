/*
 * Reads and writes ShareString as a JSON object with a required string "value" and an optional,
 * nullable "coachId". fromJson records in a bitmask whether "coachId" was seen. If it was, the
 * two-argument constructor is called directly; if not, a reflectively found constructor that takes
 * the mask fills coachId from its declared default. That constructor is looked up once and cached
 * in constructorRef.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class CoachEngine_Action_GlobalAction_ShareStringJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoachEngine.Action.GlobalAction.ShareString>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "coachId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "coachId")

  override fun toString(): String = "GeneratedJsonAdapter(CoachEngine.Action.GlobalAction.ShareString)"

  override fun fromJson(reader: JsonReader): CoachEngine.Action.GlobalAction.ShareString {
    var value_: String? = null
    var coachId: String? = null
    // All bits set means every parameter is still unassigned; only bit 1, for coachId, is ever
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
        }
        1 -> {
          coachId = nullableStringAdapter.fromJson(reader)
          // Bit 1 is cleared even when the JSON value is null, since an explicit null still counts
          // as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: mask0 starts as 0xffffffff, and reading coachId turns it into 0xfffffffd, which
    // picks this branch. An absent coachId keeps 0xffffffff and falls to the reflective branch.
    return if (mask0 == 0xfffffffd.toInt()) {
      CoachEngine.Action.GlobalAction.ShareString(
          value = value_ ?: throw missingProperty("value__", "value", reader),
          coachId = coachId
      )
    } else {
      val parameterTypes =
          arrayOf(String::class.java, String::class.java, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java)
      // The first parse without coachId resolves this constructor; later parses reuse the one
      // stored in constructorRef.
      val localConstructor: Constructor<CoachEngine.Action.GlobalAction.ShareString> =
        this.constructorRef ?:
          CoachEngine.Action.GlobalAction.ShareString::class.java.getDeclaredConstructor(*parameterTypes).also { this.constructorRef = it }
      localConstructor.newInstance(
          value_ ?: throw missingProperty("value__", "value", reader),
          coachId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  @Volatile
  private var constructorRef: Constructor<CoachEngine.Action.GlobalAction.ShareString>? = null

  override fun toJson(writer: JsonWriter, value_: CoachEngine.Action.GlobalAction.ShareString?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("coachId")
    // A null coachId goes out as a JSON null, and the writer's serializeNulls setting decides
    // whether the name is kept.
    nullableStringAdapter.toJson(writer, value_.coachId)
    writer.endObject()
  }
}

/*
 * Converts RecruitingRemoteConfig to and from a JSON object with eight optional keys, using Moshi.
 * fromJson matches each key by its position in options and reads it with one of two nullable
 * delegate adapters taken from the Moshi instance. It records which keys appeared in a bit mask,
 * and that mask decides whether the primary constructor or the Kotlin defaults constructor builds
 * the result; the defaults constructor is found by reflection and cached in constructorRef. toJson
 * writes all eight keys back in the same order.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.dorvolio.chesscoach.remoteConfig.JsonRemoteConfigs.RecruitingRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class JsonRemoteConfigs_RecruitingRemoteConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonRemoteConfigs.RecruitingRemoteConfig>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches and bit
   * numbers in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "questions",
      "yesButtonText", "noButtonText", "question", "answerYes", "answerNo", "emailSubject")

  /**
   * One String? adapter serves all seven string fields; "campaignId" is only the name passed to
   * Moshi for this lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "campaignId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "questions")

  @Volatile
  private var constructorRef: Constructor<RecruitingRemoteConfig>? = null

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("JsonRemoteConfigs.RecruitingRemoteConfig")
      append(')')
     }

  override fun fromJson(reader: JsonReader): RecruitingRemoteConfig {
    var result0: String? = null
    var result1: List<String>? = null
    var result2: String? = null
    var result3: String? = null
    var result4: String? = null
    var result5: String? = null
    var result6: String? = null
    var result7: String? = null
    // All bits start set, and reading the key at index n clears bit n, so a bit that is still set
    // means that key was absent. A JSON null still clears its bit, so an explicit null is passed
    // through rather than replaced by a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          result1 = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          result4 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          result5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          result6 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          result7 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        -1 -> {
          // selectName returns -1 for an unknown key; both its name and its value are skipped so
          // the loop can move on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF00 means all eight low bits are cleared, so every key appeared and the primary
    // constructor can take the values directly.
    return if (mask0 == 0xFFFFFF00.toInt()) {
      RecruitingRemoteConfig(
        campaignId = result0,
        questions = result1,
        yesButtonText = result2,
        noButtonText = result3,
        question = result4,
        answerYes = result5,
        answerNo = result6,
        emailSubject = result7
      )
    } else {
      // Example: with only campaignId and questions present, mask0 is 0xFFFFFFFC, so bits 2 to 7
      // stay set and this constructor gives those six parameters their declared defaults.
      val localConstructor: Constructor<RecruitingRemoteConfig> =
          this.constructorRef ?:
          RecruitingRemoteConfig::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null marker fill the synthetic parameters that Kotlin adds to a
      // constructor with default values.
      localConstructor.newInstance(
          /* campaignId = */ result0,
          /* questions = */ result1,
          /* yesButtonText = */ result2,
          /* noButtonText = */ result3,
          /* question = */ result4,
          /* answerYes = */ result5,
          /* answerNo = */ result6,
          /* emailSubject = */ result7,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecruitingRemoteConfig?) {
    // A null object is rejected here; callers that must write null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; how a null is emitted is left to the
    // writer.
    writer.beginObject()
    writer.name("campaignId")
    nullableStringAdapter.toJson(writer, value_.campaignId)
    writer.name("questions")
    nullableListOfStringAdapter.toJson(writer, value_.questions)
    writer.name("yesButtonText")
    nullableStringAdapter.toJson(writer, value_.yesButtonText)
    writer.name("noButtonText")
    nullableStringAdapter.toJson(writer, value_.noButtonText)
    writer.name("question")
    nullableStringAdapter.toJson(writer, value_.question)
    writer.name("answerYes")
    nullableStringAdapter.toJson(writer, value_.answerYes)
    writer.name("answerNo")
    nullableStringAdapter.toJson(writer, value_.answerNo)
    writer.name("emailSubject")
    nullableStringAdapter.toJson(writer, value_.emailSubject)
    writer.endObject()
  }
}

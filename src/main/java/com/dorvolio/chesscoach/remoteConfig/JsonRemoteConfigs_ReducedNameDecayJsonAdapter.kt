/*
 * Converts ReducedNameDecay to and from a JSON object with the keys subscribed and notSubscribed,
 * and a single GameReducedNameDecay adapter from Moshi reads and writes both. fromJson rejects a
 * JSON null for either key and tracks which keys appeared in a bit mask. It builds the result
 * through the primary constructor when both keys appear, or through the cached reflected defaults
 * constructor when one is missing.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.dorvolio.chesscoach.remoteConfig.JsonRemoteConfigs.ReducedNameDecay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class JsonRemoteConfigs_ReducedNameDecayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReducedNameDecay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscribed", "notSubscribed")

  private val gameReducedNameDecayAdapter: JsonAdapter<GameReducedNameDecay> =
      moshi.adapter(GameReducedNameDecay::class.java, emptySet(), "subscribed")

  @Volatile
  private var constructorRef: Constructor<ReducedNameDecay>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("JsonRemoteConfigs.ReducedNameDecay").append(')')
     }

  override fun fromJson(reader: JsonReader): JsonRemoteConfigs.ReducedNameDecay {
    var result0: GameReducedNameDecay? = null
    var result1: GameReducedNameDecay? = null
    // Bit 0 stands for subscribed and bit 1 for notSubscribed; reading a key clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value throws from unexpectedNull instead of being stored, so any value held in
          // result0 or result1 is non-null.
          result0 = gameReducedNameDecayAdapter.fromJson(reader) ?: throw
              unexpectedNull("subscribed", "subscribed", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          result1 = gameReducedNameDecayAdapter.fromJson(reader) ?: throw
              unexpectedNull("notSubscribed", "notSubscribed", reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          // Unrecognized keys are skipped, name and value, so they are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both bits were cleared, so both results hold non-null values and the casts
    // below cannot fail.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      JsonRemoteConfigs.ReducedNameDecay(subscribed =
          result0 as GameReducedNameDecay, notSubscribed = result1 as GameReducedNameDecay)
    } else {
      // Example: if only subscribed appears, mask0 is 0xFFFFFFFE; bit 1 stays set, so
      // notSubscribed is passed as null and the constructor substitutes its default.
      val localConstructor: Constructor<ReducedNameDecay> =
          this.constructorRef ?:
          JsonRemoteConfigs.ReducedNameDecay::class.java.getDeclaredConstructor(
          GameReducedNameDecay::class.java, GameReducedNameDecay::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          /* subscribed = */ result0,
          /* notSubscribed = */ result1,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: JsonRemoteConfigs.ReducedNameDecay?) {
    // A null object is refused here; wrap this adapter with nullSafe() to allow writing null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscribed")
    gameReducedNameDecayAdapter.toJson(writer, value_.subscribed)
    writer.name("notSubscribed")
    gameReducedNameDecayAdapter.toJson(writer, value_.notSubscribed)
    writer.endObject()
  }
}

/*
 * Converts a JSON object of nine optional voice-prompt strings to and from
 * JsonRemoteConfigs.VoiceQuestionRemoteValues with Moshi. fromJson reads the known keys through
 * one shared nullable String adapter and records in a bitmask which keys appeared. If all nine
 * keys appeared it calls the plain constructor; otherwise it calls a reflected constructor that
 * receives the mask, so absent fields take the class's defaults. toJson writes every field under
 * its key.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonRemoteConfigs_VoiceQuestionRemoteValuesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonRemoteConfigs.VoiceQuestionRemoteValues>() {
    @Volatile
    private var constructorRef: Constructor<JsonRemoteConfigs.VoiceQuestionRemoteValues>? = null

    /**
     * The position of each name is the index that selectName returns, and that index also picks
     * the mask bit, so reordering the names means renumbering the when branches and the bits
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shouldISpeakLouder",
            "shouldISpeakLouderYes", "shouldISpeakLouderNo", "shouldISpeakLouderNoResponse",
            "voiceConfirmHearMe", "voiceConfirmHearMeYes", "voiceConfirmHearMeNo",
            "voiceConfirmHearMeYesResponse", "voiceConfirmHearMeNoResponse")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "shouldISpeakLouder")

    override fun toString(): String = "GeneratedJsonAdapter(JsonRemoteConfigs.VoiceQuestionRemoteValues)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): JsonRemoteConfigs.VoiceQuestionRemoteValues {
        var shouldISpeakLouder: String? = null
        var shouldISpeakLouderYes: String? = null
        var shouldISpeakLouderNo: String? = null
        var shouldISpeakLouderNoResponse: String? = null
        var voiceConfirmHearMe: String? = null
        var voiceConfirmHearMeYes: String? = null
        var voiceConfirmHearMeNo: String? = null
        var voiceConfirmHearMeYesResponse: String? = null
        var voiceConfirmHearMeNoResponse: String? = null
        reader.beginObject()
        // Each bit still set marks a field that was absent and takes its default value
        var mask0 = -1
        while (reader.hasNext()) {
            // An unknown key gives -1 and its value is skipped, so extra keys in the payload are
            // ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so it
                    // replaces the default instead of falling back to it.
                    shouldISpeakLouder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    shouldISpeakLouderYes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    shouldISpeakLouderNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    shouldISpeakLouderNoResponse = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    voiceConfirmHearMe = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    voiceConfirmHearMeYes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    voiceConfirmHearMeNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    voiceConfirmHearMeYesResponse = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    voiceConfirmHearMeNoResponse = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with its nine low bits cleared, meaning every key was seen. Example: if
        // only the first two keys appear, the mask is 0xfffffffc, the else branch runs, and bits 2
        // to 8 ask for defaults.
        if (mask0 == 0xfffffe00.toInt()) {
            return JsonRemoteConfigs.VoiceQuestionRemoteValues(
                shouldISpeakLouder,
                shouldISpeakLouderYes,
                shouldISpeakLouderNo,
                shouldISpeakLouderNoResponse,
                voiceConfirmHearMe,
                voiceConfirmHearMeYes,
                voiceConfirmHearMeNo,
                voiceConfirmHearMeYesResponse,
                voiceConfirmHearMeNoResponse
            )
        } else {
            // The volatile field is read once into a local so that the null check and the later
            // use see the same reference.
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // Requests the constructor that takes the nine strings plus an Int mask and a
                // marker parameter; it applies the declared default to each parameter whose mask
                // bit is set.
                localConstructorRef = JsonRemoteConfigs.VoiceQuestionRemoteValues::class.java
                        .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructorRef
            }
            // The trailing null fills the marker slot. Values passed for masked parameters are
            // replaced by their defaults.
            return localConstructorRef!!.newInstance(
                shouldISpeakLouder,
                shouldISpeakLouderYes,
                shouldISpeakLouderNo,
                shouldISpeakLouderNoResponse,
                voiceConfirmHearMe,
                voiceConfirmHearMeYes,
                voiceConfirmHearMeNo,
                voiceConfirmHearMeYesResponse,
                voiceConfirmHearMeNoResponse,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: JsonRemoteConfigs.VoiceQuestionRemoteValues?) {
        // A null value is rejected instead of written as JSON null, so callers must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shouldISpeakLouder")
        nullableStringAdapter.toJson(writer, value_.shouldISpeakLouder)
        writer.name("shouldISpeakLouderYes")
        nullableStringAdapter.toJson(writer, value_.shouldISpeakLouderYes)
        writer.name("shouldISpeakLouderNo")
        nullableStringAdapter.toJson(writer, value_.shouldISpeakLouderNo)
        writer.name("shouldISpeakLouderNoResponse")
        nullableStringAdapter.toJson(writer, value_.shouldISpeakLouderNoResponse)
        writer.name("voiceConfirmHearMe")
        nullableStringAdapter.toJson(writer, value_.voiceConfirmHearMe)
        writer.name("voiceConfirmHearMeYes")
        nullableStringAdapter.toJson(writer, value_.voiceConfirmHearMeYes)
        writer.name("voiceConfirmHearMeNo")
        nullableStringAdapter.toJson(writer, value_.voiceConfirmHearMeNo)
        writer.name("voiceConfirmHearMeYesResponse")
        nullableStringAdapter.toJson(writer, value_.voiceConfirmHearMeYesResponse)
        writer.name("voiceConfirmHearMeNoResponse")
        nullableStringAdapter.toJson(writer, value_.voiceConfirmHearMeNoResponse)
        writer.endObject()
    }
}

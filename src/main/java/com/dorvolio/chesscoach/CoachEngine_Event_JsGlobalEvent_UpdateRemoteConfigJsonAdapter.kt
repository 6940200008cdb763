/*
 * Converts an UpdateRemoteConfig event to and from a JSON object whose one key, "remoteConfig",
 * holds a nested RemoteConfig object. Reading and writing of that object is delegated to the
 * adapter Moshi supplies for RemoteConfig. This class guarantees that the event is built only when
 * the key appeared with a non-null value. Keys other than "remoteConfig" are discarded on read.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorvolio.chesscoach.CoachEngine.Event
import com.dorvolio.chesscoach.remoteConfig.RemoteConfig
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGlobalEvent_UpdateRemoteConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<Event.JsGlobalEvent.UpdateRemoteConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("remoteConfig")
    /**
     * The adapter is resolved once, at construction, and reused for every read and write made by
     * this instance.
     */
    private val remoteConfigAdapter: JsonAdapter<RemoteConfig> =
        moshi.adapter(RemoteConfig::class.java, emptySet(), "remoteConfig")

    override fun toString(): String =
        buildString(72) { append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.UpdateRemoteConfig)") }

    override fun fromJson(reader: JsonReader): Event.JsGlobalEvent.UpdateRemoteConfig {
        reader.beginObject()
        var remoteConfig: RemoteConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unrecognised key costs one skipName and one skipValue, whatever the size
                    // of the skipped value.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null fails immediately; an error inside the nested object surfaces
                    // from the delegate with its own path.
                    remoteConfig = remoteConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remoteConfig", "remoteConfig", reader)
                }
            }
        }
        reader.endObject()
        // A missing key is reported only after the closing brace has been consumed.
        return Event.JsGlobalEvent.UpdateRemoteConfig(
            remoteConfig = remoteConfig
                ?: throw Util.missingProperty("remoteConfig", "remoteConfig", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event.JsGlobalEvent.UpdateRemoteConfig?) {
        // Null events are refused; wrap with nullSafe() to emit null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remoteConfig")
        remoteConfigAdapter.toJson(writer, value_.remoteConfig)
        writer.endObject()
    }
}

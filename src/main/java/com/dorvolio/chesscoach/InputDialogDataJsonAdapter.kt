/*
 * Reads and writes InputDialogData as a JSON object with two keys, passing each value to an
 * adapter taken from the Moshi instance at construction. fromJson records which keys appeared in a
 * bit mask. When both appeared, it calls the primary constructor. Otherwise it calls the Kotlin
 * defaults constructor by reflection, so absent fields get their declared defaults. toJson writes
 * both keys, null values included.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class InputDialogDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InputDialogData>() {
    /**
     * selectName returns 0 for the first name and 1 for the second, which is the index order the
     * branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userInterfaceEventIdOnDismiss",
            "id")

    private val nullableUserInterfaceEventTypeAdapter:
            JsonAdapter<UserInterfaceEventType?> = moshi.adapter(UserInterfaceEventType::class.java,
            emptySet(), "userInterfaceEventIdOnDismiss")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<InputDialogData>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("InputDialogData").append(')')
    }

    override fun fromJson(reader: JsonReader): InputDialogData {
        reader.beginObject()
        var userInterfaceEventIdOnDismiss: UserInterfaceEventType? = null
        var id: String? = null
        // All bits start set. Bit 0 is cleared when userInterfaceEventIdOnDismiss is read and bit
        // 1 when id is read, so a cleared bit marks a supplied value, even an explicit JSON null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userInterfaceEventIdOnDismiss = nullableUserInterfaceEventTypeAdapter.fromJson(reader)  // userInterfaceEventIdOnDismiss
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)  // id
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so it matches only when both keys were
        // present; for example, only id present gives 0xfffffffd and falls through to reflection.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InputDialogData(userInterfaceEventIdOnDismiss, id)
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<InputDialogData> = this.constructorRef ?:
                InputDialogData::class.java.getDeclaredConstructor(UserInterfaceEventType::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // The mask tells the synthetic constructor which parameters to replace with defaults, and
        // the trailing null fills its marker parameter.
        return localConstructor.newInstance(userInterfaceEventIdOnDismiss, id, mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: InputDialogData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userInterfaceEventIdOnDismiss")
        nullableUserInterfaceEventTypeAdapter.toJson(writer,
                value_.userInterfaceEventIdOnDismiss)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}

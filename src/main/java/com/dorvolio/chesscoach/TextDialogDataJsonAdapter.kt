/*
 * Reads and writes TextDialogData as a JSON object with five optional keys. Each key uses a
 * nullable adapter, so an explicit JSON null is accepted as a value. fromJson records in the bit
 * mask mask0 which keys appeared, and uses it to choose how to build the object. When all keys are
 * present it calls the constructor directly. Otherwise it passes the mask to a reflectively found
 * constructor, so each property whose key was absent takes its declared default. That constructor
 * lookup is cached in constructorRef after first use, and toJson always writes all five keys.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class TextDialogDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextDialogData>() {
    /**
     * The position of each name gives its selectName index, and bit i of mask0 belongs to name i.
     * Reordering this list means moving the mask constants as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userInterfaceEventIdOnDismiss",
        "buttons",
        "achievement",
        "isDismissible",
        "challenger"
    )

    private val nullableUserInterfaceEventTypeAdapter: JsonAdapter<UserInterfaceEventType?> =
        moshi.adapter(UserInterfaceEventType::class.java, emptySet(),
        "userInterfaceEventIdOnDismiss")

    private val nullableListOfDialogButtonAdapter: JsonAdapter<List<DialogButton>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DialogButton::class.java),
        emptySet(), "buttons")

    private val nullableAchievementAdapter: JsonAdapter<Achievement?> =
        moshi.adapter(Achievement::class.java, emptySet(),
        "achievement")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isDismissible")

    private val nullableChallengerAdapter: JsonAdapter<Challenger?> =
        moshi.adapter(Challenger::class.java, emptySet(),
        "challenger")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads. Concurrent
     * first calls may each do the lookup and store the result.
     */
    @Volatile
    private var constructorRef: Constructor<TextDialogData>? = null

    public override fun fromJson(reader: JsonReader): TextDialogData {
        var userInterfaceEventIdOnDismiss: UserInterfaceEventType? = null
        var buttons: List<DialogButton>? = null
        var achievement: Achievement? = null
        var isDismissible: Boolean? = null
        var challenger: Challenger? = null
        // Starts at -1, with every bit set, and each key that is read clears its own bit. For
        // example, reading only buttons clears bit 1 and leaves -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userInterfaceEventIdOnDismiss = nullableUserInterfaceEventTypeAdapter.fromJson(reader)
                    // Clears bit 0. A duplicate key overwrites the earlier value and clears the
                    // same bit again, so the last occurrence wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    buttons = nullableListOfDialogButtonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    achievement = nullableAchievementAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isDismissible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    challenger = nullableChallengerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -32 only when bits 0 through 4 are all cleared, meaning all five keys
        // appeared. The upper bits stay set in every case.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TextDialogData(
                userInterfaceEventIdOnDismiss = userInterfaceEventIdOnDismiss,
                buttons = buttons,
                achievement = achievement,
                isDismissible = isDismissible,
                challenger = challenger
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TextDialogData> = this.constructorRef ?:
                TextDialogData::class.java.getDeclaredConstructor(
                UserInterfaceEventType::class.java, List::class.java, Achievement::class.java,
                java.lang.Boolean::class.java, Challenger::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing mask0 makes each set bit, for a key never seen, use that property's default
            // instead of the null passed here. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                userInterfaceEventIdOnDismiss,
                buttons,
                achievement,
                isDismissible,
                challenger,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected. Each property, null or not, is handed to its adapter under its
     * key, in the same order as options.
     */
    public override fun toJson(writer: JsonWriter, value_: TextDialogData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userInterfaceEventIdOnDismiss")
        nullableUserInterfaceEventTypeAdapter.toJson(writer,
                value_.userInterfaceEventIdOnDismiss)
        writer.name("buttons")
        nullableListOfDialogButtonAdapter.toJson(writer, value_.buttons)
        writer.name("achievement")
        nullableAchievementAdapter.toJson(writer, value_.achievement)
        writer.name("isDismissible")
        nullableBooleanAdapter.toJson(writer, value_.isDismissible)
        writer.name("challenger")
        nullableChallengerAdapter.toJson(writer, value_.challenger)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("TextDialogData").append(')')
        }
}

/*
 * Converts JSON objects with up to ten keys, value1 through value10, to and from
 * GameReducedNameDecay, and one shared adapter handles each GameReducedNameDecayItem. fromJson
 * records in a bitmask which keys appeared. When all ten appear it calls the constructor directly.
 * Otherwise it calls Kotlin's defaults-aware constructor through reflection, so absent keys take
 * the class's declared defaults. That constructor is looked up once and cached in constructorRef,
 * and toJson always writes all ten keys in order.
 */
package com.dorvolio.chesscoach.remoteConfig


import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GameReducedNameDecayJsonAdapter(moshi: Moshi) : JsonAdapter<GameReducedNameDecay>() {
    /**
     * selectName returns the position of the matched name in this list, so index 0 is value1 and
     * index 9 is value10, and it returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value1", "value2", "value3", "value4", "value5", "value6", "value7", "value8",
        "value9", "value10")

    /**
     * One adapter serves all ten fields; the value1 argument only labels the lookup, and the same
     * instance is reused for value2 through value10.
     */
    private val nullableGameReducedNameDecayItemAdapter = moshi.adapter<GameReducedNameDecayItem?>(GameReducedNameDecayItem::class.java, emptySet(), "value1")

    @Volatile
    private var constructorRef: Constructor<GameReducedNameDecay>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GameReducedNameDecay)"

    override fun fromJson(reader: JsonReader): GameReducedNameDecay? {
        var value1: GameReducedNameDecayItem? = null
        var value2: GameReducedNameDecayItem? = null
        var value3: GameReducedNameDecayItem? = null
        var value4: GameReducedNameDecayItem? = null
        var value5: GameReducedNameDecayItem? = null
        var value6: GameReducedNameDecayItem? = null
        var value7: GameReducedNameDecayItem? = null
        var value8: GameReducedNameDecayItem? = null
        var value9: GameReducedNameDecayItem? = null
        var value10: GameReducedNameDecayItem? = null
        // Starts with every bit set; reading key n clears bit n-1, so any bit still set marks a
        // parameter whose JSON key never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name then value, so parsing carries on with the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key clears its bit even when the parsed item is null, so the field
                    // stays null instead of taking its declared default; a repeated key overwrites
                    // the earlier value.
                    value1 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    value2 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    value3 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    value4 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    value5 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    value6 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    value7 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    value8 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    value9 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    value10 = nullableGameReducedNameDecayItemAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // The ten field bits together are 0x3FF, and -1 with them cleared is -1024, so this path
        // runs only when all ten keys appeared and no defaults are needed.
        if (mask == -1024) {
            return GameReducedNameDecay(
                value1,
                value2,
                value3,
                value4,
                value5,
                value6,
                value7,
                value8,
                value9,
                value10,
            )
        }
        // Looked up with the ten item types plus an int mask and Moshi's marker type, the shape of
        // Kotlin's defaults-aware constructor. If only value1 and value3 appeared, mask is -1 with
        // 0x1 and 0x4 cleared, which is -6, and the other eight parameters take their defaults.
        val localConstructor = constructorRef
            ?: GameReducedNameDecay::class.java.getDeclaredConstructor(
                GameReducedNameDecayItem::class.java,
                GameReducedNameDecayItem::class.java,
                GameReducedNameDecayItem::class.java,
                GameReducedNameDecayItem::class.java,
                GameReducedNameDecayItem::class.java,
                GameReducedNameDecayItem::class.java,
                GameReducedNameDecayItem::class.java,
                GameReducedNameDecayItem::class.java,
                GameReducedNameDecayItem::class.java,
                GameReducedNameDecayItem::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
        // The mask tells this constructor which parameters to replace with their defaults, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            value1,
            value2,
            value3,
            value4,
            value5,
            value6,
            value7,
            value8,
            value9,
            value10,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GameReducedNameDecay?,
    ) {
        // Null is rejected here; a nullable value must go through nullSafe(), which handles null
        // before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in fixed order whether or not it was present when read, with null
        // items handed to the item adapter as they are.
        writer.name("value1")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value1)
        writer.name("value2")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value2)
        writer.name("value3")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value3)
        writer.name("value4")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value4)
        writer.name("value5")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value5)
        writer.name("value6")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value6)
        writer.name("value7")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value7)
        writer.name("value8")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value8)
        writer.name("value9")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value9)
        writer.name("value10")
        nullableGameReducedNameDecayItemAdapter.toJson(writer, value_.value10)
        writer.endObject()
    }
}

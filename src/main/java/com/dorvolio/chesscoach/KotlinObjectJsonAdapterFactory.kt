/*
 * Moshi factory for Kotlin object singletons. Each one is written as an empty JSON object, and
 * reading skips whatever value is present and returns the singleton instance.
 */
package com.dorvolio.chesscoach

import java.lang.reflect.Type

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object KotlinObjectJsonAdapterFactory : JsonAdapter.Factory {
    class KotlinObjectJsonAdapter(private val value: Any) : JsonAdapter<Any>() {
        /**
         * The value passed in is ignored, because a singleton has no state to write.
         */
        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject()
            writer.endObject()
        }

        override fun fromJson(reader: JsonReader): Any {
            // skipValue consumes the whole value, so {"x":1} still yields the singleton and the
            // reader stays aligned.
            reader.skipValue()
            return value
        }
    }

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) {
            return null
        }

        val erasedClass = Types.getRawType(type)
        if (erasedClass.isAnnotationPresent(KOTLIN_METADATA).not()) {
            return null
        }
        val objectClass = erasedClass.kotlin.objectInstance
        // objectInstance is null for classes that are not objects, and those fall through to other
        // factories. nullSafe maps JSON null to and from null.
        return if (objectClass == null) null else KotlinObjectJsonAdapter(objectClass).nullSafe()
    }
}

/*
 * Moshi factory for Kotlin sealed classes. Each value is written as a JSON object with one name,
 * the concrete subclass's JVM class name, whose value is that subclass's own JSON, as in
 * {"pkg.Outer$Leaf": {...}}. At creation it walks the hierarchy once and builds a map from class
 * name to adapter, and reading and writing both use that map.
 */
package com.dorvolio.chesscoach

import java.lang.reflect.Type

import kotlin.reflect.KClass

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonWriter

object KotlinSealedClassJsonAdapterFactory : JsonAdapter.Factory {
    class KotlinSealedClassJsonAdapter(private val adaptersIndex: Map<String, JsonAdapter<*>>) :
        JsonAdapter<Any>() {
        override fun toJson(writer: JsonWriter, value: Any?) {
            require(value != null)
            // The lookup uses the runtime class, so renaming or moving a subclass changes the name
            // that is written and stops older JSON from reading back.
            val adapter = adaptersIndex[value::class.java.name] as? JsonAdapter<Any>
                ?: throw JsonDataException("Could not find adapter for $value of type ${value::class.java}")
            writer.beginObject()
            writer.name(value::class.java.name)
            adapter.toJson(writer, value)
            writer.endObject()
        }

        override fun fromJson(reader: JsonReader): Any? {
            reader.beginObject()
            val type = reader.nextName()
            val adapter = adaptersIndex[type] ?: throw JsonDataException("Unexpected sealed class type found: $type")
            // endObject runs after the inner value, so the wrapper object must hold exactly one
            // name.
            return adapter.fromJson(reader).also { reader.endObject() }
        }
    }

    private fun getSealedClassHierarchyAdapters(kc: KClass<*>, moshi: Moshi): Map<String, JsonAdapter<*>> =
        mutableMapOf<String, JsonAdapter<*>>().apply { addSealedClassAdapters(kc, moshi, this) }

    // Walks nested sealed hierarchies, registering an adapter for every concrete subclass by class name
    private fun addSealedClassAdapters(
        kc: KClass<*>,
        moshi: Moshi,
        destination: MutableMap<String, JsonAdapter<*>>,
    ) {
        // For a sealed A whose children are a sealed B (with leaves C and D) and a leaf E, the map
        // gets keys for C, D and E only. Neither A nor B has an entry.
        if (kc.isSealed) {
            for (subclass in kc.sealedSubclasses) {
                addSealedClassAdapters(subclass, moshi, destination)
            }
        } else {
            destination[kc.java.name] = moshi.adapter(kc.java)
        }
    }

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val erasedClass = Types.getRawType(type)
        if (erasedClass.isAnnotationPresent(KOTLIN_METADATA).not()) {
            return null
        }
        val sealedClass = erasedClass.kotlin
        if (sealedClass.isSealed.not()) {
            return null
        }
        return KotlinSealedClassJsonAdapter(getSealedClassHierarchyAdapters(sealedClass, moshi)).nullSafe()
    }
}

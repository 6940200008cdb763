package com.dorvolio.chesscoach

import java.lang.reflect.Type

import kotlin.reflect.KClass

import x9.b0_2
import x9.e0_2
import x9.q_2
import x9.t_2
import x9.y_2

object KotlinSealedClassJsonAdapterFactory : q_2.e {
    /**
     * Keys are the Java class names of the concrete subclasses. toJson writes the same string, and
     * fromJson looks it up.
     */
    class KotlinSealedClassJsonAdapter(private val adaptersIndex: Map<String, q_2<*>>) :
        q_2<Any>() {
        override fun toJson(writer: y_2, value: Any?) {
            // Nulls are handled by nullSafe in create, so a null reaching this point is a
            // precondition failure.
            require(value != null)
            // Only leaf subclasses are indexed, so a value whose runtime class was never
            // registered throws.
            val adapter = adaptersIndex[value::class.java.name] as? q_2<Any>
                ?: throw j1.c_2("Could not find adapter for $value of type ${value::class.java}")
            writer.e()
            // Renaming or moving a subclass changes this string and breaks reading JSON stored
            // earlier.
            writer.r(value::class.java.name)
            adapter.toJson(writer, value)
            writer.o()
        }

        override fun fromJson(reader: t_2): Any? {
            reader.e()
            val type = reader.E()
            val adapter = adaptersIndex[type] ?: throw j1.c_2("Unexpected sealed class type found: $type")
            // The final reader call runs only after the subclass adapter has read its value.
            return adapter.fromJson(reader).also { reader.j() }
        }
    }

    private fun getSealedClassHierarchyAdapters(kc: KClass<*>, moshi: b0_2): Map<String, q_2<*>> =
        mutableMapOf<String, q_2<*>>().apply { addSealedClassAdapters(kc, moshi, this) }

    // Walks nested sealed hierarchies, registering an adapter for every concrete subclass by class name
    private fun addSealedClassAdapters(
        kc: KClass<*>,
        moshi: b0_2,
        destination: MutableMap<String, q_2<*>>,
    ) {
        // Sealed intermediate types are never indexed themselves; only their concrete leaves are.
        if (kc.isSealed) {
            for (subclass in kc.sealedSubclasses) {
                addSealedClassAdapters(subclass, moshi, destination)
            }
        } else {
            // A leaf reached through two sealed parents just overwrites its own entry.
            destination[kc.java.name] = moshi.a(kc.java)
        }
    }

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: b0_2,
    ): q_2<*>? {
        if (annotations.isNotEmpty()) return null
        val erasedClass = e0_2.c(type)
        if (erasedClass.isAnnotationPresent(KOTLIN_METADATA).not()) {
            return null
        }
        val sealedClass = erasedClass.kotlin
        // Kotlin classes that are not sealed are declined.
        if (sealedClass.isSealed.not()) {
            return null
        }
        return KotlinSealedClassJsonAdapter(getSealedClassHierarchyAdapters(sealedClass, moshi)).nullSafe()
    }
}

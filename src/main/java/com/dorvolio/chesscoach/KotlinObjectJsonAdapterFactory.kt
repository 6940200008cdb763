package com.dorvolio.chesscoach

import java.lang.reflect.Type

import x9.b0_2
import x9.e0_2
import x9.q_2
import x9.t_2
import x9.y_2

object KotlinObjectJsonAdapterFactory : q_2.e {
    /**
     * Used for Kotlin object declarations. fromJson always returns the single held instance,
     * whatever the JSON contained.
     */
    class KotlinObjectJsonAdapter(private val value: Any) : q_2<Any>() {
        override fun toJson(writer: y_2, value: Any?) {
            writer.e()
            writer.o()
        }

        override fun fromJson(reader: t_2): Any {
            reader.g0()
            return value
        }
    }

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: b0_2,
    ): q_2<*>? {
        // Types with qualifier annotations are left to other factories.
        if (annotations.isNotEmpty()) {
            return null
        }

        val erasedClass = e0_2.c(type)
        if (erasedClass.isAnnotationPresent(KOTLIN_METADATA).not()) {
            return null
        }
        // This is null for classes that are not object declarations, and the factory then declines
        // them.
        val objectClass = erasedClass.kotlin.objectInstance
        // nullSafe lets a JSON null map to null without reaching fromJson.
        return if (objectClass == null) null else KotlinObjectJsonAdapter(objectClass).nullSafe()
    }
}

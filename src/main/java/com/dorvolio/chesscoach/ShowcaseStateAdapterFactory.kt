/*
 * Lets Moshi read and write ShowcaseState through ShowcaseData. Writing converts the state with
 * toShowcaseData, and reading parses a ShowcaseData and takes its showcaseState.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

object ShowcaseStateAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returns null for annotated requests and for other raw types, so Moshi moves on to its
        // next factory.
        if (annotations.isNotEmpty() || Types.getRawType(type) != ShowcaseState::class.java) return null

        val showcaseDataAdapter = moshi.adapter(ShowcaseData::class.java)

        return object : JsonAdapter<ShowcaseState>() {
            override fun toJson(writer: JsonWriter, value: ShowcaseState?) {
                showcaseDataAdapter.toJson(writer, value!!.toShowcaseData())
            }

            override fun fromJson(reader: JsonReader): ShowcaseState? {
                return showcaseDataAdapter.fromJson(reader)?.showcaseState
            }
        }.nullSafe()
    }
}

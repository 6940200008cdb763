/*
 * Turns a list of UciInfo into a JSON array string, using a Moshi adapter built for the
 * List<UciInfo> type.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KomodoChessEngineResultsProcessor {
    private val moshi = Moshi.Builder()
        .build()

    /**
     * Built on first use, so the adapter is only created when toJson is first called.
     */
    private val jsonAdapter: JsonAdapter<List<UciInfo>> by lazy {
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UciInfo::class.java
            )
        )
    }

    fun toJson(list: List<UciInfo>): String = jsonAdapter.toJson(list)
}

/*
 * Lists opponents, each with a lookup id, a backend id and a raw bot resource.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class Challenger(val id: String, val idForBackend: String, val botFile: Int) {
    @Json(name = "isa") ISA("isa", "isa", R.raw.isa),
    @Json(name = "julio") JULIO("julio", "julio", R.raw.julio),
    @Json(name = "dimitry") DIMITRY("dimitry", "dimitry", R.raw.dimitry),
    @Json(name = "michele") MICHELE("michele", "michele", R.raw.michele),
    ;

    companion object {
        fun getByIdOrNull(value: String?): Challenger? {
            // Null or unmatched ids give null; matching is exact and case-sensitive.
            return values().find { it.id == value }
        }
    }
}

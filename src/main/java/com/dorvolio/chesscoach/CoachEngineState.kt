/*
 * Wraps an engine state string for Moshi; toString leaves data out, so printing the state never
 * shows its contents.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoachEngineState(val data: String) {
    override fun toString(): String = "CoachEngineState(data=...)"
}

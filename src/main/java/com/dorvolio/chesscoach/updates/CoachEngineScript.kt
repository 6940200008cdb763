/*
 * A script version together with its source decoded as text, as returned by the repository.
 */
package com.dorvolio.chesscoach.updates

data class CoachEngineScript(
    val version: Long,
    val code: String,
)

/*
 * Contract for finding, storing and discarding versioned coach engine scripts, where the newest
 * version is preferred.
 */
package com.dorvolio.chesscoach.updates

import okio.ByteString

interface CoachEngineScriptsRepository {
    /** Same as {@link #getLatest()#version()}. */
    fun getLatestVersion(): Long
    fun getLatest(): CoachEngineScript
    fun save(version: Long, code: ByteString)
    fun removeLatest()
}

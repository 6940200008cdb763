/*
 * Storage of downloaded script versions mapped to their file paths, exposed as a live mutable map.
 */
package com.dorvolio.chesscoach.updates

interface ScriptsPathsDatabase {
    val all: MutableMap<Long, String>
    fun add(version: Long, path: String)
    fun remove(version: Long)
}

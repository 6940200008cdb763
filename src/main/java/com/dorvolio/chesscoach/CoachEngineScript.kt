/*
 * Supplies the coach engine script source as a String.
 */
package com.dorvolio.chesscoach

interface CoachEngineScript {
    fun get(): String
}

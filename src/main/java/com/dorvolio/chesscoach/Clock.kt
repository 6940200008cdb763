/*
 * Supplies the current time through now, so the time source can be swapped.
 */
package com.dorvolio.chesscoach

interface Clock {
    val now: Long
}

/*
 * Parcel helpers that store a Boolean as the int 1 or 0. readBool rejects any other int with an
 * error.
 */
package com.dorvolio.chesscoach

import android.os.Parcel

internal fun Parcel.readBool(): Boolean {
    return when (val value = readInt()) {
        0 -> false
        1 -> true
        else -> error("Expected 1 or 0, got $value")
    }
}

internal fun Parcel.writeBool(value: Boolean): Unit = writeInt(if (value) 1 else 0)

/*
 * Supplies the device-scaled touch slop as the drag distance threshold, in pixels.
 */
@file:JvmName("CBMovesHandlerKt")

package com.dorvolio.chessboard.vm.movesinput

import android.content.Context
import android.view.ViewConfiguration

fun Context.dragThreshold(): Int =
    ViewConfiguration.get(this).scaledTouchSlop

/*
 * Context helpers that resolve colors and drawables through ContextCompat and convert dp to pixels
 * using the display density.
 */
@file:JvmName("ContextKt")

package com.dorvolio.chessboard.shadow.view

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

internal fun Context.color(res: Int): Int = ContextCompat.getColor(this, res)

internal fun Context.drawable(res: Int): Drawable? = ContextCompat.getDrawable(this, res)

/**
 * For example 8 dp at density 2.0 gives 16.0 pixels; the result is not rounded.
 */
internal fun Context.convertDpToPixel(dp: Int): Float = resources.displayMetrics.density * dp

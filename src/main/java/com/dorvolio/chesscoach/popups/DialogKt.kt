/*
 * Chooses the dialog theme by whether the width should fill the screen.
 */
@file:JvmName("DialogKt")

package com.dorvolio.chesscoach.popups

import com.dorvolio.chesscoach.R

internal fun getDialogTheme(fullScreenWidth: Boolean) =
    if (fullScreenWidth) R.style.DialogFullScreenTheme else R.style.DialogDefaultTheme

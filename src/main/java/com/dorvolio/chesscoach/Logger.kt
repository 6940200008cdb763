/*
 * Logger whose log override returns Unit without recording anything, and whose initialize method
 * is empty.
 */
package com.dorvolio.chesscoach

import android.content.Context
import ud.b_2

internal class Logger(context: Context) : b_2() {
    fun initialize() {}

    // Discards all log messages.
    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit
}

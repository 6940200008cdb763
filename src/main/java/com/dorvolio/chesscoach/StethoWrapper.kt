package com.dorvolio.chesscoach

import android.content.Context
import fd.x_2

object StethoWrapper {
    /**
     * Returns the receiver unchanged, so callers can chain it without adding anything.
     */
    fun x_2.addInterceptors(): x_2 {
        return this
    }

    fun initialize(context: Context) {
    }
}

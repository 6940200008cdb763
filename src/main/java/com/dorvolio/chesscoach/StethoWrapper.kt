/*
 * No-op hooks: addInterceptors returns the builder unchanged, and initialize does nothing.
 */
package com.dorvolio.chesscoach

import android.content.Context
import okhttp3.OkHttpClient

object StethoWrapper {
    fun OkHttpClient.Builder.addInterceptors(): OkHttpClient.Builder {
        return this
    }

    fun initialize(context: Context) {
    }
}

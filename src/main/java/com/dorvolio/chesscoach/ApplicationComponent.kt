/*
 * Describes a component built from a Context through its Builder, which fills in App, MainActivity
 * and WebActivity through inject and hands out ChessBoardComponent builders.
 */
package com.dorvolio.chesscoach

import android.content.Context

import com.dorvolio.chesscoach.chessboard.ChessBoardComponent
import com.dorvolio.chesscoach.webActivity.WebActivity

interface ApplicationComponent {

    fun chessBoardComponentBuilder(): ChessBoardComponent.Builder

    fun inject(app: App)
    fun inject(mainActivity: MainActivity)
    fun inject(webActivity: WebActivity)

    interface Builder {

        fun app(app: Context): Builder

        fun build(): ApplicationComponent
    }
}

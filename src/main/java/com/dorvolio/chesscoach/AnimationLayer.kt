package com.dorvolio.chesscoach

import com.google.android.material.tabs.TabLayout

/**
 * Runs one main-view animation, using the bottom tab bar as a possible target.
 */
interface AnimationLayer {
    fun executeAnimation(animation: AnimationOnMainView, navigationTabView: TabLayout)
}

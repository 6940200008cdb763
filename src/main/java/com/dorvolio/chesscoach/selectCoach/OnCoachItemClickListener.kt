/*
 * Reports taps on coach and challenger tiles, passing whether the tapped tile is enabled.
 */
package com.dorvolio.chesscoach.selectCoach

import com.dorvolio.chesscoach.Challenger
import com.dorvolio.chesscoach.Coach

internal interface OnCoachItemClickListener {
    fun onCoachClick(coach: Coach, isEnabled: Boolean)
    fun onChallengerClick(challenger: Challenger, isEnabled: Boolean, lockedTitle: String, lockedText: String)
}

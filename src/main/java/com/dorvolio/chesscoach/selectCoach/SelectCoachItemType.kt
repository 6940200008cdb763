/*
 * Defines the row kinds of the coach picker: two header kinds with title and subtitle, and coach
 * and challenger entries with an enabled flag, where challengers also carry a locked title and
 * text; all are Parcelable.
 */
package com.dorvolio.chesscoach.selectCoach

import android.os.Parcelable
import com.dorvolio.chesscoach.Challenger
import com.dorvolio.chesscoach.Coach
import kotlinx.parcelize.Parcelize

sealed class SelectCoachItemType : Parcelable {
  @Parcelize
  data class FirstHeaderItem(val title: String, val subtitle: String) : SelectCoachItemType()
  
  @Parcelize
  data class HeaderItem(val title: String, val subtitle: String) : SelectCoachItemType()
  
  @Parcelize
  data class CoachItem(val coach: Coach, val isEnabled: Boolean) : SelectCoachItemType()
  
  @Parcelize
  data class ChallengerItem(
    val challenger: Challenger,
    val isEnabled: Boolean,
    val lockedTitle: String,
    val lockedText: String,
  ) : SelectCoachItemType()
}

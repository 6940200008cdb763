/*
 * Wraps a Coach as an Opponent, with parcel support from Parcelize.
 */
package com.dorvolio.chesscoach

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpponentCoach(val coach: Coach) : Opponent

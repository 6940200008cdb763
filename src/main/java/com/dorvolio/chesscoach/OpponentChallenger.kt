/*
 * Wraps a Challenger as an Opponent, with parcel support from Parcelize.
 */
package com.dorvolio.chesscoach

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpponentChallenger(val challenger: Challenger) : Opponent

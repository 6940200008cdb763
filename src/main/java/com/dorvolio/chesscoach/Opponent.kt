/*
 * Sealed parent of the opponent kinds, so a when over it can be exhaustive.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable

sealed interface Opponent : Parcelable

/*
 * Writes a nullable Square to a Parcel as a presence flag, followed by SquareParceler's encoding
 * when present. create reads in the same order.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import com.dorvolio.chessboard.Square
import kotlinx.parcelize.Parceler

internal object MaybeSquareParceler : Parceler<Square?> {
  override fun create(parcel: Parcel): Square? = if (parcel.readBool()) SquareParceler.create(parcel) else null
  override fun Square?.write(parcel: Parcel, flags: Int) {
    parcel.writeBool(this != null)
    if (this != null) with(SquareParceler) { this@write.write(parcel, flags) }
  }
}

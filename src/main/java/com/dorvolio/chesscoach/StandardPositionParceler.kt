package com.dorvolio.chesscoach

import android.os.Parcel
import com.dorvolio.chessboard.tcn.applyTcnMoves
import com.dorvolio.chessboard.tcn.toTcnMoves
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFenToStandardPosition

/**
 * A position is stored as the FEN it started from and its moves in TCN, so the history comes back
 * with it.
 */
object StandardPositionParceler {
    fun create(parcel: Parcel): StandardPosition {
        val startingFen = parcel.readString()!!
        val tcnMoves = parcel.readString()!!
        return parseFenToStandardPosition(startingFen, false).applyTcnMoves(tcnMoves)
    }

    /**
     * The write order of the starting FEN and the moves must match the read order in create.
     */
    fun write(obj: StandardPosition, parcel: Parcel, flags: Int) {
        parcel.writeString(obj.history.firstOrNull()?.position?.fen ?: obj.fen)
        parcel.writeString(obj.history.toTcnMoves())
    }
}

/*
 * Decides a three-check win by counting checks across the position history plus the current
 * position.
 */
@file:JvmName("ThreeCheckGameResultKt")

package com.dorvolio.chessboard.variants.threecheck

/**
 * Only positions with the same side to move as this one are counted, so these are checks delivered
 * to that side.
 */
private fun ThreeCheckPosition.isCheckOccurred3Times(): Boolean {
    return history.map { it.position }
        .plus(this)
        .filter { sideToMove == it.sideToMove }
        .filter { it.isInCheck() }
        .size >= 3
}

fun ThreeCheckPosition.isCheckOccurred3TimesGameResult(): ThreeCheckGameResult? {
    return if (isCheckOccurred3Times()) {
        // The side now to move has been checked three times, so its opponent wins.
        ThreeCheckGameResult.threeCheckWinFor(sideToMove.other())
    } else {
        null
    }
}

package com.dorvolio.chessboard.vm.loaders

/**
 * Image code of a piece together with a local fallback drawable resource ID.
 *
 * @property imageCode The code identifying the piece image.
 * Example: "wp" for a white pawn, "bk" for a black king.
 *
 * @property fallbackResId The local drawable resource ID used as the fallback image.
 */
data class ImageCodeAndFallback(
    val imageCode: String,
    val fallbackResId: Int,
)

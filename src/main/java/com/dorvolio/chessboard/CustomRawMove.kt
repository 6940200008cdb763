/*
 * Sealed base for custom-variant moves, fixing every subtype's variant to CUSTOM.
 */
package com.dorvolio.chessboard

sealed class CustomRawMove(open val from: Square, open val to: Square) : VariantSpecificRawMove(Variant.CUSTOM)

/*
 * Open move type whose variant is supplied by the caller rather than fixed.
 */
package com.dorvolio.chessboard

open class VariantSpecificRawMove(variant: Variant) : RawMove(variant)

/*
 * Sealed root of all move types, each tagged with its variant.
 */
package com.dorvolio.chessboard

sealed class RawMove(internal val variant: Variant)

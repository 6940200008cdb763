/*
 * Marker annotation with no members, applied to ChessBoardComponent.
 */
package com.dorvolio.chesscoach.chessboard

annotation class ChessBoardScope

/*
 * Sealed root type shared by TcnSquare, TcnPromotion and TcnExtensionMarker.
 */
package com.dorvolio.chessboard.tcn

internal sealed class TcnMove

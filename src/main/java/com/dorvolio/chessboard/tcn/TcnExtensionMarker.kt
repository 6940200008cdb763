/*
 * Declares a stateless singleton TcnMove subtype with no members.
 */
package com.dorvolio.chessboard.tcn

internal object TcnExtensionMarker : TcnMove()

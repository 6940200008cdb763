/*
 * Declares an empty interface: it has no members, so implementing it requires nothing.
 */
package com.dorvolio.chessboard.vm

interface CBDependencies

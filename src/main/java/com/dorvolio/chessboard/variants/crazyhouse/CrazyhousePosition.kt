/*
 * Declares the Crazyhouse position class, which has no members or state.
 */
package com.dorvolio.chessboard.variants.crazyhouse

public class CrazyhousePosition

package com.dorvolio.model.engine

/** File of a square numbered 0..63 from a1 along the ranks (a1 = 0, h1 = 7, a2 = 8): 0 is file a. */
fun getFile(square: Byte): Int = square.toInt() and 7

/** Rank of a square numbered 0..63 from a1 along the ranks: 0 is rank 1. */
fun getRank(square: Byte): Int = square.toInt() shr 3

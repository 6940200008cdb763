/*
 * Internal unchecked exception that carries a message and the underlying cause.
 */
package com.dorvolio.chessboard.vm.movesinput

internal class PremoveException(message: String, cause: Exception) : RuntimeException(message, cause)

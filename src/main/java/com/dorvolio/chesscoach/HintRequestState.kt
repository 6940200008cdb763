/*
 * Lists the three states a hint request can be in.
 */
package com.dorvolio.chesscoach

enum class HintRequestState {
  NONE,
  REQUESTED,
  TRANSLATION_PENDING
}

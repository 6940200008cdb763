/*
 * Enumerates two vertical directions, UP and DOWN, for swipe-to-dismiss.
 */
package com.dorvolio.chesscoach.views

enum class SwipeToDismissDirection {
    UP,
    DOWN;
}

/*
 * Board settings that expose magnify as a function, read on demand.
 */
package com.dorvolio.chesscoach.board.settings

interface CBBoardSettings {
    val magnifyEnabled: () -> Boolean
}

/*
 * Data class holding the magnify lambda for CBBoardSettings.
 */
package com.dorvolio.chesscoach.board.settings

data class CBBoardSettingsImpl(
    override val magnifyEnabled: () -> Boolean,
) : CBBoardSettings

/*
 * Single-method callback that receives a FancyMenuOption when an item is clicked.
 */
package com.dorvolio.chesscoach.popups

import com.dorvolio.chesscoach.FancyMenuOption

interface OnFancyMenuItemClickListener {
    fun onItemClick(menuOption: FancyMenuOption)
}

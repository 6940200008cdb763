/*
 * Callback interface receiving the FancyMenuOption picked by a click.
 */
package com.dorvolio.chesscoach

interface OnFancyMenuItemClickListener {
    fun onItemClick(option: FancyMenuOption)
}

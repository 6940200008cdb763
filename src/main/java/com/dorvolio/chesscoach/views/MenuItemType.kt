/*
 * Pairs each menu row kind with the dimension resource that sets its text size.
 */
package com.dorvolio.chesscoach.views

import androidx.annotation.DimenRes
import com.dorvolio.chesscoach.R

enum class MenuItemType(@DimenRes val textSizeRes: Int) {
    TITLE(R.dimen.text_size_large),
    ITEM(R.dimen.text_size_small)
}

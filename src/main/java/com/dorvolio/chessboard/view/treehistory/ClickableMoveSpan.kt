/*
 * Span that calls onClick with its stored move when tapped, and may set text and background
 * colours.
 */
package com.dorvolio.chessboard.view.treehistory

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableMoveSpan<MOVE>(
    private val move: MOVE,
    private val fgColor: Int? = null,
    private val bgColor: Int? = null,
    private val onClick: (MOVE) -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke(move)
    }

    /**
     * Not calling super skips ClickableSpan's link colour and underline; a null colour leaves that
     * paint value as it is.
     */
    override fun updateDrawState(ds: TextPaint) {
        if (bgColor != null) {
            ds.bgColor = bgColor
        }

        if (fgColor != null) {
            ds.color = fgColor
        }
    }
}

/*
 * Standard chess tree history view that renders through a span builder. Setting
 * moveSelectedListener also copies it into the builder. Spans built afterwards call it when a move
 * is tapped, while earlier ones keep the previous listener until the text is rebuilt.
 */
package com.dorvolio.chessboard.view.treehistory

import android.content.Context
import android.util.AttributeSet

import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.history.StandardNotationTreeMove

open class ChessBoardTreeHistoryViewDefault @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChessBoardTreeHistoryView<StandardPosition, StandardNotationTreeMove<StandardPosition>, StandardRawMove>(
    context,
    attrs,
    defStyleAttr
) {

    override val stringBuilder = CBTreeHistorySpanBuilder<StandardNotationTreeMove<StandardPosition>>()

    var moveSelectedListener: (StandardNotationTreeMove<StandardPosition>) -> Unit = {}
        set(listener) {
            field = listener
            stringBuilder.moveClickListener = listener
        }

}

/*
 * Lesson-overlay dialog that, when created, sets a localized title and subtitle and fills a small
 * board with one queen, king, bishop, rook, pawn and knight in alternating colours. Safe calls
 * skip any of these views the layout lacks.
 */
package com.dorvolio.chesscoach.popups

import android.os.Bundle
import android.widget.TextView
import com.dorvolio.chessboard.Piece
import com.dorvolio.chesscoach.BoardStyle
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.locale.LocaleUtils
import androidx.appcompat.app.AppCompatActivity

class HowThePiecesMoveDialog(
    activity: AppCompatActivity,
    private val boardStyle: BoardStyle,
    private val localeUtils: LocaleUtils,
) : Dialog<PopupState.LessonOverlay>(activity, R.id.popup_over_lesson_root, R.id.popup_over_lesson_root) {

    override fun doUpdateUi(state: PopupState.LessonOverlay) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.popup_over_lesson_title)?.text = localeUtils.getLocalizedString(R.string.the_pieces)
        findViewById<TextView>(R.id.popup_over_lesson_subtitle)?.text = localeUtils.getLocalizedString(R.string.learn_them_all)
        findViewById<MiniBoard>(R.id.popup_over_lesson_mini_board)?.update(
            boardStyle,
            MiniBoardLayout(2, 3).apply {
                addPieceAt(0, 0, Piece.WHITE_QUEEN)
                addPieceAt(0, 1, Piece.BLACK_KING)
                addPieceAt(0, 2, Piece.WHITE_BISHOP)
                addPieceAt(1, 0, Piece.BLACK_ROOK)
                addPieceAt(1, 1, Piece.WHITE_PAWN)
                addPieceAt(1, 2, Piece.BLACK_KNIGHT)
            })
    }
}

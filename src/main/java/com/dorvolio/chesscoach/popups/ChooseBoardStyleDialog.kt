/*
 * Shows a board style picker made of six mini boards, each drawn in one BoardStyle on a 2 by 2
 * layout. Tapping a board reports that style and then dismisses the popup. A tap on the root
 * layout dismisses the popup without a choice. All content is set up once in onCreate, and
 * doUpdateUi does nothing, so later popup state changes do not redraw it.
 */
package com.dorvolio.chesscoach.popups

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvolio.chesscoach.BoardStyle
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.locale.LocaleUtils
import androidx.appcompat.app.AppCompatActivity

class ChooseBoardStyleDialog(
    private val popupStateExtractor: () -> PopupState,
    activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    private val localeUtils: LocaleUtils
) : Dialog<PopupState.ChooseBoardStylePopup>(activity, R.id.popupChessBoardStyleParent, R.id.popupChessBoardStyleRoot, fullScreenWidth = true) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Taps that reach the root rather than a board dismiss the popup without changing the
        // style.
        findViewById<ConstraintLayout>(R.id.popupChessBoardStyleRoot)?.setOnClickListener { close() }

        // Each lookup is null-safe, so a layout lacking one of these boards simply skips it.
        findViewById<MiniBoard>(R.id.popupChessBoardStylePlain)?.apply {
            update(
                style = BoardStyle.PLAIN,
                layout = MiniBoardLayout(2, 2),
            )
            setOnClickListener {
                colorButtonTap(BoardStyle.PLAIN)
            }
        }
        findViewById<MiniBoard>(R.id.popupChessBoardStyleHatched)?.apply {
            update(
                style = BoardStyle.HATCHED,
                layout = MiniBoardLayout(2, 2),
            )
            setOnClickListener {
                colorButtonTap(BoardStyle.HATCHED)
            }
        }
        findViewById<MiniBoard>(R.id.popupChessBoardStyleLightBrown)?.apply {
            update(
                style = BoardStyle.LIGHT_BROWN,
                layout = MiniBoardLayout(2, 2),
            )
            setOnClickListener {
                colorButtonTap(BoardStyle.LIGHT_BROWN)
            }
        }

        findViewById<MiniBoard>(R.id.popupChessBoardStyleBrown)?.apply {
            update(
                style = BoardStyle.BROWN,
                layout = MiniBoardLayout(2, 2),
            )
            setOnClickListener {
                colorButtonTap(BoardStyle.BROWN)
            }
        }

        findViewById<MiniBoard>(R.id.popupChessBoardStyleGreen)?.apply {
            update(
                style = BoardStyle.GREEN,
                layout = MiniBoardLayout(2, 2),
            )
            setOnClickListener {
                colorButtonTap(BoardStyle.GREEN)
            }
        }

        findViewById<MiniBoard>(R.id.popupChessBoardStyleGreyBlue)?.apply {
            update(
                style = BoardStyle.GREY_BLUE,
                layout = MiniBoardLayout(2, 2),
            )
            setOnClickListener {
                colorButtonTap(BoardStyle.GREY_BLUE)
            }
        }

        findViewById<TextView>(R.id.popupChessBoardStyleTitle)?.apply {
            text = localeUtils.getLocalizedString(R.string.select_board_style_popup_title)
        }
    }

    /**
     * Left empty because nothing on this picker depends on popup state.
     */
    override fun doUpdateUi(state: PopupState.ChooseBoardStylePopup) {}

    private fun close() {
        // The popup state is read when the tap happens, not captured at creation.
        eventsSink(UiEvent.PopupDismissed(popupStateExtractor()))
    }

    private fun colorButtonTap(boardStyle: BoardStyle) {
        // The style event is sent before the dismissal, so receivers see the selection first.
        eventsSink(UiEvent.SelectBoardStyle(boardStyle))
        close()
    }
}

/*
 * Shows a definition popup with a title, linkified text and an optional chess board illustrating
 * the term. onCreate builds a board adapter that is bound to the popup's board view and uses this
 * dialog as its event listener. It also makes taps on the root and the title dismiss the popup.
 * doUpdateUi fills in the text and then either hides the board or pushes a fresh board state to
 * the adapter. Board events are ignored, and link taps are forwarded as LinkClicked events.
 */
package com.dorvolio.chesscoach.popups

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvolio.chesscoach.App
import com.dorvolio.chesscoach.ChessGameStateSource
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.board.view.ChessBoardView
import com.dorvolio.chesscoach.chessboard.ChessBoardAdapter
import com.dorvolio.chesscoach.chessboard.ChessBoardControllerState
import com.dorvolio.chesscoach.chessboard.ChessBoardEventListener
import com.dorvolio.chesscoach.composeChessGameState
import com.dorvolio.chesscoach.linkifyPopupContentAndMaybeHide
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

class DefinitionDialog(
    private val popupStateExtractor: () -> PopupState,
    activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    private val coroutineScope: CoroutineScope
) : Dialog<PopupState.ShowDefinitionPopup>(activity, R.id.popupShowDefinitionParent, R.id.popupShowDefinitionRoot, fullScreenWidth = true), ChessBoardEventListener {

    /**
     * Assigned in onCreate and used in doUpdateUi, so an update must not arrive before onCreate
     * has run.
     */
    private lateinit var chessBoardAdapter: ChessBoardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chessBoardAdapter = App.appComponent
            .chessBoardComponentBuilder()
            .view(chessBoardView())
            .coroutineScope(coroutineScope)
            .gameScreenMode(null)
            .eventListener(this)
            .build()
            .adapter

        findViewById<ConstraintLayout>(R.id.popupShowDefinitionRoot)?.setOnClickListener {
            close()
        }
        findViewById<TextView>(R.id.popupShowDefinitionTitle)?.setOnClickListener {
            close()
        }
    }

    override fun doUpdateUi(state: PopupState.ShowDefinitionPopup) {
        findViewById<TextView>(R.id.popupShowDefinitionTitle)?.apply {
            text = state.title
        }

        setTextFor(R.id.popupShowDefinitionText, state.text)

        val gameState = state.gameState
        if (gameState == null) {
            // The !! requires this container to exist in the layout; if it is missing, this throws
            // instead of being skipped.
            findViewById<ConstraintLayout>(R.id.popupShowDefinitionBoardConstraintLayout)!!.visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.popupShowDefinitionBoardConstraintLayout)!!.visibility = View.VISIBLE
            // The board state is rebuilt from the popup state on every update, with INIT_GAME as
            // its source, no captured pieces and no translation error.
            val chessBoardControllerState = ChessBoardControllerState(
                gameState = gameState.composeChessGameState(ChessGameStateSource.INIT_GAME),
                highlightedSquares = state.highlightSquares,
                arrows = state.arrows,
                isChessBoardActive = gameState.isBoardInteractionEnabled,
                settings = state.settings,
                showCapturedPieces = false,
                haveTranslationError = false
            )

            chessBoardAdapter.updateState(chessBoardControllerState)
        }
    }

    /**
     * Throws if the board view is absent, so the component build in onCreate fails immediately.
     */
    private fun chessBoardView() = findViewById<ChessBoardView>(R.id.popupShowDefinitionBoard)!!

    private fun setTextFor(textViewId: Int, text: String) {
        findViewById<TextView>(textViewId)?.apply {
            linkifyPopupContentAndMaybeHide(null, context, text) { link ->
                eventsSink(UiEvent.LinkClicked(link))
            }
        }
    }

    override fun onChessBoardEvent(event: UiEvent.ChessBoardEvent) {
        // ignore all board events
    }

    private fun close() {
        eventsSink(UiEvent.PopupDismissed(popupStateExtractor()))
    }
}

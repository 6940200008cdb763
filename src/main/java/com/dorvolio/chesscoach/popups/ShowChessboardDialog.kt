/*
 * Shows a popup with a title, link-enabled text and a chess board, all drawn from a
 * PopupState.ShowChessboardPopup. onCreate builds the board adapter from the app component and
 * binds it to the board view, the given coroutine scope and this dialog as its event listener.
 * doUpdateUi then pushes each popup state into that adapter, so onCreate must run first. Link taps
 * go out through eventsSink, while board events arrive here and are dropped.
 */
package com.dorvolio.chesscoach.popups

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorvolio.chessboard.view.ChessBoardView
import com.dorvolio.chesscoach.App
import com.dorvolio.chesscoach.AppSettings
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.chessGameState
import com.dorvolio.chesscoach.chessboard.ChessBoardAdapter
import com.dorvolio.chesscoach.chessboard.ChessBoardControllerState
import com.dorvolio.chesscoach.chessboard.ChessBoardEventListener
import com.dorvolio.chesscoach.chessboard.ChessBoardState
import com.dorvolio.chesscoach.linkifyPopupContent
import kotlinx.coroutines.CoroutineScope

class ShowChessboardDialog(
    activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    private val coroutineScope: CoroutineScope,
) : Dialog<PopupState.ShowChessboardPopup>(
    activity,
    R.id.popupShowChessboardMainRoot,
    R.id.popupShowChessboardMainRoot,
    true,
), ChessBoardEventListener {

    /**
     * Set only in onCreate; reading it in doUpdateUi before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chessBoardAdapter: ChessBoardAdapter

    /**
     * The non-null assertion throws if the current layout has no view with this id.
     */
    fun chessBoardView(): ChessBoardView = findViewById<ChessBoardView>(R.id.popupShowChessboardBoard)!!

    override fun doUpdateUi(state: PopupState.ShowChessboardPopup) {
        findViewById<TextView>(R.id.popupShowChessboardTitle)?.text = state.title
        findViewById<TextView>(R.id.popupShowChessboardText)?.apply {
            // Taps on links in the popup text are not handled here but forwarded to eventsSink as
            // LinkClicked.
            linkifyPopupContent(context, state.text) { link ->
                eventsSink(UiEvent.LinkClicked(link))
            }
        }

        val chessGameState = state.gameState.chessGameState

        // Each update sends a full controller state built from default settings rather than user
        // settings; the interaction flag picks Active when true and Inactive(false) otherwise.
        chessBoardAdapter.updateState(
            ChessBoardControllerState(
                chessGameState,
                state.highlightSquares,
                state.arrows,
                when (state.gameState.isBoardInteractionEnabled) {
                    false -> ChessBoardState.Inactive(false)
                    true -> ChessBoardState.Active
                },
                AppSettings.defaultSettings(),
                false,
            )
        )
    }

    /**
     * The empty body means moves or taps on an active board produce no UiEvent from this dialog.
     */
    override fun onChessBoardEvent(event: UiEvent.ChessBoardEvent) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, so a re-created dialog gets a new adapter, built with a null
        // game screen mode.
        chessBoardAdapter = App.appComponent
            .chessBoardComponentBuilder()
            .view(chessBoardView())
            .coroutineScope(coroutineScope)
            .gameScreenMode(null)
            .eventListener(this)
            .build()
            .adapter
    }

}

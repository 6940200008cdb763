/*
 * Inflates a three-button bar, wraps each frame and image pair in a GameControlButtonImpl, and
 * places the views itself in onLayout. updateButtons and setControlsEnabled fan out to the three
 * wrappers, and alignButtons switches between a spread row and a left-packed row.
 */
package com.dorvolio.chesscoach.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorvolio.chesscoach.Challenger
import com.dorvolio.chesscoach.GameButtons
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.HintRequestState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.databinding.GameControlButtonsBinding
import com.dorvolio.chesscoach.layoutInflater

class GameControlButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var alignControlButtonsToLeft = false

    private val binding = GameControlButtonsBinding.inflate(context.layoutInflater(), this)
    private val leftButton: GameControlButton =
        GameControlButtonImpl(binding.leftButtonFrame, binding.leftButtonImage)
    private val centerButton: GameControlButton =
        GameControlButtonImpl(binding.centerButtonFrame, binding.centerButtonImage)
    private val rightButton: GameControlButton =
        GameControlButtonImpl(binding.rightButtonFrame, binding.rightButtonImage)
    /**
     * Inset in pixels kept on every side of each image inside its square frame.
     */
    private val gameMenuButtonImagePadding: Int =
        context.resources.getDimension(R.dimen.game_menu_button_padding).toInt()

    /**
     * Example: size 120 with padding 20 places the image from 20,20 to 100,100.
     */
    private fun ImageView.buttonImageLayout(size: Int) {
        layout(
            gameMenuButtonImagePadding,
            gameMenuButtonImagePadding,
            size - gameMenuButtonImagePadding,
            size - gameMenuButtonImagePadding,
        )
    }

    fun alignButtons(toLeft: Boolean) {
        alignControlButtonsToLeft = toLeft
        // The new alignment is applied when the requested layout reaches onLayout.
        requestLayout()
    }

    /**
     * Left, center, right order, each frame followed by its image.
     */
    fun getAllViews(): List<View> {
        return listOf(
            binding.leftButtonFrame,
            binding.leftButtonImage,
            binding.centerButtonFrame,
            binding.centerButtonImage,
            binding.rightButtonFrame,
            binding.rightButtonImage
        )
    }

    /**
     * Each frame is a square with side h. Example with w 1000 and h 100: left-aligned frames start
     * at 10, 120 and 230 with 10 between; otherwise they sit at 0, 450 and 900.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (!changed && !isLayoutRequested) return
        val w = r - l
        val h = b - t

        // A tenth of the height, used only by the left-aligned layout.
        val paddingToEdge = (h * 0.1).toInt()

        if (alignControlButtonsToLeft) {
            binding.leftButtonFrame.layout(paddingToEdge, 0, h + paddingToEdge, h)
            binding.centerButtonFrame.layout(h + paddingToEdge * 2, 0, h * 2 + paddingToEdge * 2, h)
            binding.rightButtonFrame.layout(h * 2 + paddingToEdge * 3, 0, h * 3 + paddingToEdge * 3, h)
        } else {
            binding.leftButtonFrame.layout(0, 0, h, h)
            binding.centerButtonFrame.layout((w / 2) - (h / 2), 0, (w / 2) + (h / 2), h)
            binding.rightButtonFrame.layout(w - h, 0, w, h)
        }

        binding.leftButtonImage.buttonImageLayout(h)
        binding.centerButtonImage.buttonImageLayout(h)
        binding.rightButtonImage.buttonImageLayout(h)
    }

    fun setControlsEnabled(
        enabled: Boolean,
        settingsLocale: TranslationLocale,
        gameScreenMode: GameScreenMode,
        maybeSelectedChallenger: Challenger?,
    ) {
        // In PLAY mode with a selected challenger, left and center stay disabled whatever enabled
        // is; the right button follows enabled alone.
        val leftAndCenterButtonsEnabled =
            enabled && (gameScreenMode != GameScreenMode.PLAY || maybeSelectedChallenger == null)
        leftButton.setControlsEnabled(leftAndCenterButtonsEnabled, settingsLocale)
        centerButton.setControlsEnabled(leftAndCenterButtonsEnabled, settingsLocale)
        rightButton.setControlsEnabled(enabled, settingsLocale)
    }

    fun updateButtons(
        buttons: GameButtons,
        eventsSink: (UiEvent) -> Unit,
        gameScreenMode: GameScreenMode,
        hintRequestState: HintRequestState,
        settingsLocale: TranslationLocale
    ) {
        // All three get the same hint state, but only the one whose data carries the hint tap
        // reacts to it.
        leftButton.update(buttons.left, eventsSink, gameScreenMode, hintRequestState, settingsLocale)
        centerButton.update(buttons.center, eventsSink, gameScreenMode, hintRequestState, settingsLocale)
        rightButton.update(buttons.right, eventsSink, gameScreenMode, hintRequestState, settingsLocale)
    }
}

/*
 * Drives one control button made of a frame and an image. update stores the newest button data and
 * hint request state, rebinds the click and swaps the icon, while setControlsEnabled stores the
 * enabled flag. Both end in updateEnabledAndMaybeAnimate, which turns that shared state and the
 * locale into an alpha, a clickable flag and possibly a repeating Y-axis flip. The flip re-checks
 * the state after each pass and stops itself, with isFlipping keeping a second sequence from
 * starting.
 */
package com.dorvolio.chesscoach.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorvolio.chesscoach.ButtonData
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.HintRequestState
import com.dorvolio.chesscoach.Icon
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.UserInterfaceEventType
import com.dorvolio.chesscoach.sequentialAnimations
import com.dorvolio.chesscoach.setDrawableResourceAndMaybeHide
import java.util.concurrent.atomic.AtomicBoolean

class GameControlButtonImpl(
    private val buttonFrameLayout: FrameLayout,
    private val buttonImageView: ImageView
) : GameControlButton {

    /**
     * While this or its icon is null, update sets the icon at once with no fade.
     */
    private var data: ButtonData? = null
    /**
     * True when the current data taps the hint button; only then does the hint request state
     * affect buttonState.
     */
    private var isHintButton = AtomicBoolean(false)

    /**
     * Last value given to setControlsEnabled; starts enabled.
     */
    private var isButtonEnabled = AtomicBoolean(true)
    private var currentHintRequestState = HintRequestState.NONE
    /**
     * Set while a flip sequence runs and cleared only when a flip ends outside the ANIMATING
     * state.
     */
    private val isFlipping = AtomicBoolean(false)

    /**
     * One pass turns the image edge-on (0 to 90 degrees, accelerating) and back (90 to 0,
     * decelerating), 500 ms each, so about one second. The end listener either starts another pass
     * or clears isFlipping so a later ANIMATING state can start anew.
     */
    private fun animateButton(settingsLocale: TranslationLocale) {
        val goOut = ObjectAnimator.ofFloat(buttonImageView, View.ROTATION_Y, 0f, 90f)
            .apply {
                duration = ANIMATION_DURATION
                interpolator = AccelerateInterpolator()
            }
        val goIn = ObjectAnimator.ofFloat(buttonImageView, View.ROTATION_Y, 90f, 0f)
            .apply {
                duration = ANIMATION_DURATION
                interpolator = DecelerateInterpolator()
            }

        sequentialAnimations(goOut, goIn).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Keep flipping for as long as the button stays in the animating state
                    if (buttonState(settingsLocale) == ButtonState.ANIMATING) {
                        animateButton(settingsLocale)
                    } else {
                        isFlipping.set(false)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * Hint buttons follow the request state: NONE falls back to the enabled flag, REQUESTED
     * disables at full opacity, and TRANSLATION_PENDING flips unless the locale is EN. Example: a
     * hint button in TRANSLATION_PENDING with a non-EN locale gives ANIMATING even when
     * isButtonEnabled is false.
     */
    private fun buttonState(settingsLocale: TranslationLocale): ButtonState {
        return if (isHintButton.get()) {
            when (currentHintRequestState) {
                HintRequestState.NONE -> {
                    if (isButtonEnabled.get()) ButtonState.ENABLED
                    else ButtonState.DISABLED_LOWER_OPACITY
                }
                HintRequestState.REQUESTED -> ButtonState.DISABLED_NORMAL_OPACITY
                HintRequestState.TRANSLATION_PENDING -> if (settingsLocale == TranslationLocale.EN) ButtonState.DISABLED_NORMAL_OPACITY else ButtonState.ANIMATING
            }
        } else {
            if (isButtonEnabled.get()) ButtonState.ENABLED
            else ButtonState.DISABLED_LOWER_OPACITY
        }
    }

    /**
     * A call in the ANIMATING state starts a flip sequence unless one is already running. The flip
     * then keeps itself going from its end listener.
     */
    private fun updateEnabledAndMaybeAnimate(settingsLocale: TranslationLocale) {
        when (buttonState(settingsLocale)) {
            ButtonState.ENABLED -> {
                buttonFrameLayout.alpha = 1f
                buttonFrameLayout.isEnabled = true
            }
            ButtonState.DISABLED_NORMAL_OPACITY -> {
                buttonFrameLayout.alpha = 1f
                buttonFrameLayout.isEnabled = false
            }
            ButtonState.DISABLED_LOWER_OPACITY -> {
                buttonFrameLayout.alpha = 0.5f
                buttonFrameLayout.isEnabled = false
            }
            ButtonState.ANIMATING -> {
                buttonFrameLayout.alpha = 1f
                buttonFrameLayout.isEnabled = false
                if (isFlipping.compareAndSet(false, true)) {
                    animateButton(settingsLocale)
                }
            }
        }
    }

    override fun setControlsEnabled(enabled: Boolean, settingsLocale: TranslationLocale) {
        isButtonEnabled.set(enabled)
        updateEnabledAndMaybeAnimate(settingsLocale)
    }

    override fun update(
        gameButtonData: ButtonData,
        eventsSink: (UiEvent) -> Unit,
        gameScreenMode: GameScreenMode,
        hintRequestState: HintRequestState,
        settingsLocale: TranslationLocale
    ) {
        // Recomputed on every update, so one view can switch between hint and non-hint roles.
        isHintButton.set(gameButtonData.tapEventId == UserInterfaceEventType.TAP_GAME_HINT_BUTTON)
        currentHintRequestState = hintRequestState

        // Replaces the earlier listener; it captures this call's data and mode.
        buttonFrameLayout.setOnClickListener {
            eventsSink(UiEvent.UserInterfaceEvent(gameButtonData.tapEventId, gameScreenMode))
        }

        // A differing previous icon fades out over 500 ms, is swapped, then fades back in;
        // otherwise the drawable is set at once.
        if (data?.icon != null) {
            if (data?.icon != gameButtonData.icon) {
                buttonImageView.animate()
                    .alpha(0f)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        buttonImageView.alpha = 0f
                        buttonImageView.setDrawableResourceAndMaybeHide(Icon.iconResource(gameButtonData.icon))
                        buttonImageView.animate()
                            .alpha(1f)
                            .setDuration(ANIMATION_DURATION)
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction {
                                buttonImageView.alpha = 1f
                            }
                            .start()
                    }
                    .start()
            } else {
                buttonImageView.setDrawableResourceAndMaybeHide(Icon.iconResource(gameButtonData.icon))
            }
        } else {
            buttonImageView.setDrawableResourceAndMaybeHide(Icon.iconResource(gameButtonData.icon))
        }

        // Stored only after the comparison above, which needs the previous data.
        data = gameButtonData

        // Runs last so buttonState sees the hint role and hint state just set.
        updateEnabledAndMaybeAnimate(settingsLocale)
    }

    companion object {
        /**
         * Milliseconds for each half of a flip and each half of the icon fade.
         */
        private const val ANIMATION_DURATION = 500L
    }
}

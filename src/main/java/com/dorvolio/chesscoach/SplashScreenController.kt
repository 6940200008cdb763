/*
 * Drives the splash progress bar and title from app state: extractState reduces AppState to a
 * single visibility flag, and doUpdateUi compares the old and new State to choose between a long
 * fill animation and a quick finish. The running animator is kept between updates so that it can
 * be cancelled.
 */
package com.dorvolio.chesscoach

import android.animation.ObjectAnimator
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.dorvolio.chesscoach.locale.LocaleUtils
import kotlinx.parcelize.Parcelize

class SplashScreenController(rootView: View, deviceConfiguration: DeviceConfiguration) : UiController<SplashScreenController.State>(deviceConfiguration) {

    private val progressBar: ProgressBar = rootView.findViewById(R.id.splash_progress)
    private val splashTitle: TextView = rootView.findViewById(R.id.sign_splash)

    /**
     * Kept so that a later update can cancel the running animation before it starts the short one.
     */
    private var progressAnimator: ObjectAnimator? = null

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        // Only a change from hidden to visible, or the first update with no old state, starts the
        // 15 s fill. Any other update cancels the current animation and fills the rest of the bar
        // in 300 ms from wherever it stands.
        progressAnimator = if (newState.isVisible && (oldState == null || !oldState.isVisible)) {
            animateProgressToMax(ANIMATION_DURATION_TOTAL)
        } else {
            progressAnimator?.cancel()
            animateProgressToMax(ANIMATION_DURATION_TO_FINISH)
        }

        splashTitle.text = localeUtils.getEnglishString(R.string.splash_screen_title)
    }

    private fun animateProgressToMax(duration: Long): ObjectAnimator {
        // Animates "progress" from its current value to max, so a cancelled fill carries on from
        // the same point instead of jumping back.
        return ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progressBar.max).apply {
            setDuration(duration)
            start()
        }
    }

    override fun extractState(state: AppState): State {
        // The splash is visible only while the coach engine is uninitialised and the remote config
        // fetch is still unfinished; either one completing hides it.
        return State(!state.isCoachEngineInitialized && !state.isRemoteConfigFetchDone)
    }

    @Parcelize
    data class State(val isVisible: Boolean) : Parcelable

    companion object {
        private const val ANIMATION_DURATION_TOTAL = 15_000L
        private const val ANIMATION_DURATION_TO_FINISH = 300L
    }
}

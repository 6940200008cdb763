/*
 * Presents queued achievements one at a time as a banner that slides down from above, rests for a
 * few seconds, then slides back up and disappears. Each state update may start the show animation.
 * The end of that animation schedules a delayed hide, and swiping up triggers the same hide early.
 * When the hide ends, the banner is set gone and the shown achievement is reported through
 * eventsSink as dismissed.
 */
package com.dorvolio.chesscoach

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Parcelable
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.SwipeToDismissDirection
import com.dorvolio.chesscoach.views.swipeToDismiss
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.parcelize.Parcelize

class AchievementsController(
    private val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    private val localeUtils: LocaleUtils,
    deviceConfiguration: DeviceConfiguration,
) : UiController<AchievementsController.State>(deviceConfiguration) {

    @Parcelize
    data class State(
        val achievementsList: List<Achievement>,
        val popups: List<PopupState>
    ) : Parcelable

    private val achievementParent: ConstraintLayout = activity.findViewById(R.id.achievementParent)
    private val achievementLayout: ConstraintLayout = activity.findViewById(R.id.achievementLayout)
    private val achievementName: TextView = activity.findViewById(R.id.achievementName)
    private val achievementTitle: TextView = activity.findViewById(R.id.achievementTitle)
    private val achievementIcon: ImageView = activity.findViewById(R.id.achievementIcon)

    /**
     * If the referent has been collected, showBanner does nothing and no dismissal event is sent.
     */
    private var achievement: WeakReference<Achievement>? = null
    /**
     * Stops hideBanner from starting a second hide animation while one runs, for example when a
     * swipe and the timed hide coincide.
     */
    private var isHiding = false
    private var delayedHideRunnable = Runnable { hideBanner() }

    init {
        achievementLayout.applyRoundedCornersOutline()
        achievementLayout.swipeToDismiss(
            viewToMove = achievementParent,
            onDismiss = ::hideBanner,
            direction = SwipeToDismissDirection.UP,
            maxTranslationYToDismiss = min(
                activity.resources.getDimension(R.dimen.achievement_margin_top),
                ViewConfiguration.get(activity).scaledTouchSlop.toFloat()
            ),
            canDragNow = { true },
            canReturnBack = false,
            shouldConsumeTouchEvent = true,
        )
    }

    override fun extractState(state: AppState): State {
        return State(state.achievementBannersQueue, state.popups)
    }

    /**
     * The checks run in order, so a banner never appears while popups exist or while another
     * banner is still visible.
     */
    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        when {
            newState.popups.isNotEmpty() -> { /* wait for the right moment */ }
            achievementParent.isVisible -> { /* already presenting a banner */ }
            newState.achievementsList.isNotEmpty() -> {
                achievement = WeakReference(newState.achievementsList.first())
                showBanner()
            }
            else -> { /* achievements list is empty - nothing to be displayed */ }
        }
    }

    /**
     * Removing any pending hide first means at most one timed hide is queued on the view.
     */
    private fun delayedHideBanner() {
        with(achievementParent) {
            removeCallbacks(delayedHideRunnable)
            postDelayed(delayedHideRunnable, INTERVAL_BETWEEN_SHOW_AND_HIDE)
        }
    }

    private fun hideBanner() {
        if (isHiding) return
        isHiding = true

        with(achievementParent) {
            removeCallbacks(delayedHideRunnable)

            // Starts from the current translation, so a banner partly dragged by a swipe slides on
            // from where it is.
            val hideBanner = ObjectAnimator.ofFloat(
                this,
                View.TRANSLATION_Y,
                translationY,
                topOffset()
            )
            hideBanner.duration = ANIMATION_DURATION
            hideBanner.interpolator = AccelerateDecelerateInterpolator()
            hideBanner.start()

            hideBanner.doOnEnd {
                visibility = View.GONE
                isHiding = false

                // The event is sent only while the view is still attached to a window.
                if (isAttachedToWindow)
                    achievement?.get()?.let {
                        eventsSink(UiEvent.AchievementBannerDismissed(it))
                    }
            }
        }
    }

    private fun showBanner() {
        achievement?.get()?.let { achievement ->
            with(achievementParent) {
                visibility = View.VISIBLE
                achievementTitle.text =
                    localeUtils.getLocalizedString(R.string.achievement)
                achievementName.text = achievement.name
                achievementIcon.setImageResource(achievement.getIconResourceId())

                val showBanner = ObjectAnimator.ofFloat(
                    this, View.TRANSLATION_Y, topOffset(), 0f
                )

                with(showBanner) {
                    duration = ANIMATION_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                    start()

                    // The hide is scheduled only after the show animation finishes, so the banner
                    // rests fully in place for the whole interval.
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animator: Animator) {
                            delayedHideBanner()
                        }
                        override fun onAnimationCancel(animator: Animator) { /* no-op */ }
                        override fun onAnimationStart(animator: Animator) { /* no-op */ }
                        override fun onAnimationRepeat(animator: Animator) { /* no-op */ }
                    })
                }
            }
        }
    }

    /**
     * Negated half of the banner's maximum width, which places it above its resting spot; a 400px
     * dimension gives -200f.
     */
    private fun topOffset(): Float {
        return -activity.resources.getDimension(R.dimen.achievement_max_width) / 2
    }

    companion object {
        /**
         * Both values are milliseconds: 500 for each slide and 3000 of rest before the timed hide.
         */
        private const val ANIMATION_DURATION = 500L
        private const val INTERVAL_BETWEEN_SHOW_AND_HIDE = 3000L
    }
}

/*
 * Shows and hides one popup that slides up from the bottom of rootView over a fading
 * backgroundView, driven by app state. doUpdateUi compares the old and new popup state. A removed
 * or changed popup is dismissed, and a new one gets its own controller, which is attached as a
 * child and animated in. currentPopup records what is on screen, and each controller's dismiss
 * callback reads it before reporting through eventsSink.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.paywall.SubscriptionPopupController
import com.dorvolio.chesscoach.purchases.PurchasesManager
import com.dorvolio.chesscoach.selectCoach.SelectCoachDialog

import androidx.appcompat.app.AppCompatActivity

import kotlinx.parcelize.Parcelize


class SlideFromBottomPopup(
    val backgroundView: ViewGroup,
    val rootView: ViewGroup,
    private val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    private val purchasesManager: PurchasesManager
) : UiController<SlideFromBottomPopup.State>(deviceConfiguration) {

    /**
     * Only slideFromBottomPopupState drives doUpdateUi, and it is compared with equals.
     */
    @Parcelize
    data class State(
        val slideFromBottomPopupState: SlideFromBottomPopupState?,
        val accountSubscriptionState: AccountSubscriptionState,
    ) : Parcelable

    /**
     * Popup state the shown controller was built for, or null after dismissDialog; because
     * callbacks read it when they fire, a late callback from a dismissed or replaced popup of
     * another kind sends no event.
     */
    private var currentPopup: SlideFromBottomPopupState? = null

    /**
     * View whose slide-out may still be running; animateShow removes it because starting a new
     * rootView animation cancels the hide, and a cancelled end action never runs.
     */
    private var hidingView: ViewGroup? = null

    override fun extractState(state: AppState) = State(
        state.slideFromBottomPopupState,
        state.accountSubscriptionState
    )

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        if (oldState?.slideFromBottomPopupState != null) {
            if (newState.slideFromBottomPopupState == null) {
                // Hide the old one
                dismissDialog()
            }
            if (newState.slideFromBottomPopupState != oldState.slideFromBottomPopupState) {
                // Hide the old one, will show the new one below
                dismissDialog()
            }
        }
        // Runs on the first update when oldState is null and on every popup change, including a
        // change to null; a change in subscription state alone does nothing here.
        if (oldState?.slideFromBottomPopupState != newState.slideFromBottomPopupState) {
            // A null state yields no controller, so nothing new is attached; each callback emits
            // the dismiss event only while currentPopup is still of its own kind.
            val newController: SlideFromBottomPopupController<*>? = when (val it = newState.slideFromBottomPopupState) {
                null -> null
                is SlideFromBottomPopupState.SubscriptionPopup -> {
                    SubscriptionPopupController(
                        rootView,
                        activity,
                        eventsSink,
                        deviceConfiguration,
                        purchasesManager
                    ) {
                        (currentPopup as? SlideFromBottomPopupState.SubscriptionPopup)?.let { popup ->
                            eventsSink(UiEvent.SlideFromBottomPopupDismissed(popup))
                        }
                    }
                }
                is SlideFromBottomPopupState.GameSubscriptionPopup -> {
                    SubscriptionPopupController(
                        rootView,
                        activity,
                        eventsSink,
                        deviceConfiguration,
                        purchasesManager
                    ) {
                        (currentPopup as? SlideFromBottomPopupState.GameSubscriptionPopup)?.let { popup ->
                            eventsSink(UiEvent.SlideFromBottomPopupDismissed(popup))
                        }
                    }
                }
                is SlideFromBottomPopupState.SelectCoachPopup -> {
                    SelectCoachDialog(
                        rootView,
                        activity,
                        eventsSink,
                        deviceConfiguration
                    ) {
                        (currentPopup as? SlideFromBottomPopupState.SelectCoachPopup)?.let { popup ->
                            eventsSink(UiEvent.SlideFromBottomPopupDismissed(popup))
                        }
                    }
                }
            }
            if (newController != null) {
                // The controller must be registered first so that dismissDialog later finds it as
                // the last child.
                addChildController(newController)
                animateShow(newController.view())
                currentPopup = newState.slideFromBottomPopupState
            }
        }
    }

    /**
     * Treats the most recently added child controller as the popup, slides its view out and clears
     * currentPopup; with no child it does nothing.
     */
    private fun dismissDialog() {
        getAndRemoveLastChildController()?.let {
            val view = (it as SlideFromBottomPopupController<*>).view()
            animateHide(view)
            currentPopup = null
        }
    }

    private fun animateShow(controllerTopmostView: ViewGroup) {
        // Drop a view left by an interrupted slide-out, since its removal end action will not run.
        hidingView?.let { rootView.removeView(it) }
        hidingView = null
        rootView.addView(controllerTopmostView)
        backgroundView.alpha = 0f
        backgroundView.visibility = View.VISIBLE
        // Start one full height below; for example, a 1200 px rootView starts at translationY 1200
        // and moves to 0 over 400 ms while the background fades in.
        rootView.translationY = rootView.height.toFloat()
        rootView.animate()
            .translationY(0f)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        backgroundView.animate()
            .alpha(1f)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    private fun animateHide(controllerTopmostView: ViewGroup) {
        // The view is removed once the slide-out ends, or when the next popup is shown, so it
        // stays visible while moving.
        hidingView = controllerTopmostView
        rootView.animate()
            .translationY(rootView.height.toFloat())
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { rootView.removeView(controllerTopmostView) }
            .start()
        backgroundView.animate()
            .alpha(0f)
            .setDuration(ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { backgroundView.visibility = View.GONE }
            .start()
    }

    companion object {
        /**
         * Milliseconds, shared by the slide and the fade in both directions.
         */
        const val ANIMATION_DURATION = 400L
    }
}

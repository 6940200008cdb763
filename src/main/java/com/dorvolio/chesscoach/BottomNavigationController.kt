/*
 * Drives the bottom tab bar and the four tab screens. At construction it builds one child
 * controller and one custom tab per BottomHudButton in enum order, so a tab's position equals the
 * button's ordinal. A tapped tab goes out only as a BottomNavigationClicked event. The resulting
 * app state comes back through extractState and doUpdateUi, which animates the ViewAnimator to the
 * active screen and then selects the matching tab without notifying the listener. doUpdateUi also
 * switches between two constraint sets that move the tab bar off screen during onboarding, and
 * refreshes the home badge, the subscription progress bar and the localized tab labels.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import androidx.core.content.res.ResourcesCompat

import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.purchases.NotifyUserAt
import com.dorvolio.chesscoach.views.ViewAnimationType
import com.dorvolio.chesscoach.views.ViewAnimator
import com.dorvolio.chesscoach.views.ViewAnimatorTransition
import com.google.android.material.tabs.TabLayout

import kotlinx.parcelize.Parcelize

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import kotlinx.coroutines.CoroutineScope

class BottomNavigationController(
    rootView: View,
    private val eventsSink: (UiEvent) -> Unit,
    private val coroutineScope: CoroutineScope,
    deviceConfiguration: DeviceConfiguration,
    private val localeUtils: LocaleUtils
) : UiController<BottomNavigationController.State>(deviceConfiguration) {

    /**
     * Holds the four screen views and shows one at a time; doUpdateUi switches between them with
     * the transitions defined below.
     */
    private val viewAnimator: ViewAnimator = rootView.findViewById(R.id.tabSwitcher)
    private val homeView: View = rootView.findViewById(R.id.home)
    private val gameView: View = rootView.findViewById(R.id.game)
    private val trainView: View = rootView.findViewById(R.id.train)
    private val lessonsView: View = rootView.findViewById(R.id.lessons)
    private val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
    private val bottomMenu: TabLayout = rootView.findViewById(R.id.navigation_menu)

    /**
     * The cast fails at construction if rootView is not a ConstraintLayout; the constraint sets
     * are cloned from this layout and applied back to it.
     */
    private val rootLayout = rootView as ConstraintLayout

    /**
     * Reports the newly selected tab as the button with the same ordinal, e.g. position 2 gives
     * TRAIN; reselecting or leaving a tab sends nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            eventsSink.invoke(UiEvent.BottomNavigationClicked(BottomHudButton.values()[tab.position]))
        }

        override fun onTabReselected(tab: TabLayout.Tab) { }

        override fun onTabUnselected(tab: TabLayout.Tab) { }
    }

    /**
     * Built lazily on first access in doUpdateUi, so each set is cloned from rootLayout's
     * constraints as they stand at that moment, with one entry per Layout value.
     */
    private val constraintSets: Map<Layout, ConstraintSet> by lazy {
        Layout.values().associateBy({ it }, { layout ->
            layout.getConstraintSet(rootLayout)
        })
    }

    /**
     * nextTransition is used when the new tab's position is higher than the old one,
     * backTransition when it is lower.
     */
    private val nextTransition = ViewAnimatorTransition(ViewAnimationType.FADE_RIGHT_IN, ViewAnimationType.FADE_LEFT_OUT)
    private val backTransition = ViewAnimatorTransition(ViewAnimationType.FADE_LEFT_IN, ViewAnimationType.FADE_RIGHT_OUT)

    init {
        // Runs in enum order, so the child controller, the tab and the view for a button all line
        // up at its ordinal.
        BottomHudButton.values().forEach { bottomHudButton: BottomHudButton ->
            addChildController(
                createViewController(bottomHudButton, getView(bottomHudButton), coroutineScope, deviceConfiguration)
            )
            // Each tab gets the custom R.layout.tab view; only its icon is set here, while its
            // text is filled on every doUpdateUi call.
            bottomMenu.newTab().apply {
                setCustomView(LayoutInflater.from(view.context).inflate(R.layout.tab, view, false))
            }.also {
                it.view.findViewById<ImageView>(R.id.icon)
                    .setImageDrawable(
                        ResourcesCompat.getDrawable(
                            bottomMenu.resources,
                            getNavMenuIconRes(bottomHudButton),
                            null
                        )
                    )
                // Only the first tab added is selected, so HOME starts selected, and because the
                // listener is attached afterwards this selection sends no click event.
                bottomMenu.addTab(it, bottomMenu.tabCount == 0)
            }
        }

        // Attached last so that selecting the initial tab during setup emits no event.
        bottomMenu.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * Every child controller gets this controller's eventsSink, so screen events reach the same
     * sink; GAME is built in PLAY mode.
     */
    private fun createViewController(
        bottomHudButton: BottomHudButton,
        rootView: View,
        coroutineScope: CoroutineScope,
        deviceConfiguration: DeviceConfiguration
    ): UiController<out Parcelable> {
        return when (bottomHudButton) {
            BottomHudButton.HOME -> HomeScreenController(rootView, eventsSink, deviceConfiguration)
            BottomHudButton.GAME -> GameScreenController(rootView, eventsSink, coroutineScope, GameScreenMode.PLAY, deviceConfiguration)
            BottomHudButton.TRAIN -> TrainScreenController(rootView, eventsSink, coroutineScope, deviceConfiguration)
            BottomHudButton.LESSONS -> LessonsScreenController(rootView, eventsSink, deviceConfiguration, localeUtils)
        }
    }

    /**
     * Only the onboarding flag decides the layout.
     */
    private fun getLayout(state: State) = if (state.isOnboarding) Layout.ONBOARDING else Layout.REGULAR

    @StringRes
    private fun getNavMenuButtonTextRes(bottomHudButton: BottomHudButton) = when (bottomHudButton) {
        BottomHudButton.HOME -> R.string.menu_home
        BottomHudButton.GAME -> R.string.menu_game
        BottomHudButton.TRAIN -> R.string.menu_train
        BottomHudButton.LESSONS -> R.string.menu_lessons
    }

    @DrawableRes
    private fun getNavMenuIconRes(bottomHudButton: BottomHudButton) = when (bottomHudButton) {
        BottomHudButton.HOME -> R.drawable.ic_d_home
        BottomHudButton.GAME -> R.drawable.ic_d_play
        BottomHudButton.TRAIN -> R.drawable.ic_d_train
        BottomHudButton.LESSONS -> R.drawable.ic_d_lessons
    }

    private fun getView(bottomHudButton: BottomHudButton) = when (bottomHudButton) {
        BottomHudButton.HOME -> homeView
        BottomHudButton.GAME -> gameView
        BottomHudButton.TRAIN -> trainView
        BottomHudButton.LESSONS -> lessonsView
    }

    /**
     * Called whenever the active button changes in state, including changes that started from a
     * tap, so the tab bar always follows state.
     */
    private fun syncTabPositionIfNeeded(newScreenPosition: Int) {
        if (newScreenPosition == bottomMenu.selectedTabPosition) {
            // the tab is already selected, skip
            return
        }
        // select the tab without notifying the listener
        bottomMenu.removeOnTabSelectedListener(tabSelectedListener)
        // An out-of-range position yields no tab, and then nothing is selected.
        bottomMenu.getTabAt(newScreenPosition)?.let { tab ->
            val parent = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
            parent.selectTab(tab, true)
        }
        // Runs even when getTabAt returned no tab, so the listener is restored on that path too.
        bottomMenu.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * oldState is null on the first update; the screen switch and layout change run only when
     * their inputs differ, while the badge, progress bar and labels are set on every call.
     */
    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        if (newState.activeHudButton != oldState?.activeHudButton) {
            val newScreenPosition = newState.activeHudButton.ordinal
            val oldScreenPosition = oldState?.activeHudButton?.ordinal
            // On the first update with the first button active nothing is shown, because the
            // initial screen needs no switch; any other first button is shown with no transition.
            if (newScreenPosition != oldScreenPosition && !isShowingInitialTabOnStart(
                    oldScreenPosition,
                    newScreenPosition
                )
            ) {
                // Example: GAME (1) to LESSONS (3) with the engine initialized uses
                // nextTransition, LESSONS to HOME uses backTransition, and before the engine is
                // initialized every switch is instant.
                val transition = when {
                    oldScreenPosition == null -> ViewAnimatorTransition.NO_TRANSITION
                    newState.isCoachEngineInitialized -> when {
                        newScreenPosition > oldScreenPosition -> nextTransition
                        newScreenPosition < oldScreenPosition -> backTransition
                        else -> ViewAnimatorTransition.NO_TRANSITION
                    }
                    else -> ViewAnimatorTransition.NO_TRANSITION
                }

                // ViewDidAppear is sent from the show callback, and only once the engine is
                // initialized, so switches made before that report no screen appearance.
                viewAnimator.show(getView(newState.activeHudButton), transition) {
                    if (newState.isCoachEngineInitialized) {
                        eventsSink.invoke(UiEvent.ViewDidAppear(BottomHudButton.screen(newState.activeHudButton)))
                    }
                }
            }
            // Runs even when no animation ran, so the tab bar also follows state changes that no
            // tap caused.
            syncTabPositionIfNeeded(newScreenPosition)
        }

        // On the first update the left side is null, so the constraint set for the current layout
        // is always applied then.
        if (oldState?.let { getLayout(it) } != getLayout(newState)) {
            rootLayout.also {
                val transition = ChangeBounds().apply {
                    addTarget(R.id.navigation_menu)
                }
                // Must start before applyTo so the transition records the menu's bounds before the
                // constraints change; only the navigation menu is animated.
                TransitionManager.beginDelayedTransition(it, transition)
            }
            constraintSets.getValue(getLayout(newState)).applyTo(rootLayout)
        }

        // Relies on a tab existing at HOME's position, which init adds; the badge shows for any
        // count above zero.
        bottomMenu.getTabAt(BottomHudButton.HOME.ordinal)!!.view.findViewById<View>(R.id.badge)
            .visibility = if (newState.achievementsBadge > 0) View.VISIBLE else View.GONE

        // Visible only when the subscription state asks for progress on the main screen.
        progressBar.visibility = if (newState.accountSubscriptionState.showProgressAt == NotifyUserAt.MAIN_SCREEN) View.VISIBLE else View.GONE

        // Labels are set on every update from the localeUtils passed to this call, which shadows
        // the constructor one, so a language change shows without rebuilding the tabs.
        BottomHudButton.values().forEachIndexed { index, bottomHudButton ->
            val tab = bottomMenu.getTabAt(index)!!
            tab.view.findViewById<TextView>(R.id.text).text =
                localeUtils.getLocalizedString(getNavMenuButtonTextRes((bottomHudButton)))
        }
    }

    /**
     * Onboarding is read from gameState; the other fields come straight from AppState.
     */
    override fun extractState(state: AppState): State {
        return State(
            state.activeHudButton,
            state.isCoachEngineInitialized,
            state.gameState.isOnboarding,
            state.achievementsBadge,
            state.accountSubscriptionState,
            state.settings,
        )
    }

    enum class Layout {
        ONBOARDING,
        REGULAR;

        /**
         * Starts from a clone of the layout's current constraints, so REGULAR returns them
         * unchanged.
         */
        fun getConstraintSet(layout: ConstraintLayout): ConstraintSet {
            val constraints = ConstraintSet()
            constraints.clone(layout)
            when (this) {
                ONBOARDING -> {
                    // attach the menu's top to the parent's bottom
                    constraints.connect(R.id.navigation_menu, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    // and drop its bottom constraint
                    if (constraints.getConstraint(R.id.navigation_menu) != null) {
                        val params = constraints.getConstraint(R.id.navigation_menu).layout
                        // Each bottom link and margin is set to -1, leaving the
                        // top-to-parent-bottom link as the menu's vertical anchor, which places it
                        // below the visible area.
                        params.bottomToTop = -1
                        params.bottomToBottom = -1
                        params.bottomMargin = -1
                        params.goneBottomMargin = -1
                    }
                }
                REGULAR -> {
                }
            }
            return constraints
        }
    }

    @Parcelize
    data class State(
        val activeHudButton: BottomHudButton,
        val isCoachEngineInitialized: Boolean,
        val isOnboarding: Boolean,
        val achievementsBadge: Int,
        val accountSubscriptionState: AccountSubscriptionState,
        val settings: AppSettings,
    ) : Parcelable

    /**
     * True only for the very first update landing on position 0, which is HOME.
     */
    private fun isShowingInitialTabOnStart(oldScreenPosition: Int?, newScreenPosition: Int) =
        oldScreenPosition == null && newScreenPosition == 0
}

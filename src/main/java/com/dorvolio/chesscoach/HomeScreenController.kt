/*
 * Draws the home screen from AppState and turns taps on it into UiEvents. extractState copies the
 * six fields the screen needs into State. doUpdateUi applies a new State and is given the previous
 * one, or null on the first draw. The click listeners are set once in init, and each companion
 * function sends a single UiEvent to eventsSink without reading the tapped view.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvolio.chesscoach.databinding.HomeMenuButtonBinding
import com.dorvolio.chesscoach.databinding.ScreenHomeBinding
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.BeautifulButtonType
import kotlinx.parcelize.Parcelize

/**
 * The home tab: the coach's photo, the win rate box, the subscription button and the menu button
 * with the achievements badge. Each of the four only reports its tap; the coach script answers.
 */
class HomeScreenController(
    rootView: View,
    private val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
) : UiController<HomeScreenController.State>(deviceConfiguration) {

    @Parcelize
    data class State(
        val coach: Coach,
        val homeWinrate: WinrateHomeScreenData,
        val achievementsBadge: Int,
        val isSubscribed: Boolean,
        val isFreeTrialAvailable: Boolean,
        val locale: TranslationLocale,
    ) : Parcelable

    private val binding = ScreenHomeBinding.bind(rootView)
    /**
     * Inflates the menu button straight into rootView and attaches it, so rootView must be a
     * ViewGroup; any other View makes the cast throw.
     */
    private val menuBinding = HomeMenuButtonBinding.inflate(LayoutInflater.from(rootView.context), rootView as ViewGroup, true)

    init {
        // Each of the four views gets its own listener, built with a different number from 0 to 3.
        binding.photoImg.setOnClickListener(HomeScreenClickListener(this, 0))
        binding.homeWinrate.root.setOnClickListener(HomeScreenClickListener(this, 1))
        binding.subscriptionButton.root.setOnClickListener(HomeScreenClickListener(this, 2))
        menuBinding.homeMenuButton.setOnClickListener(HomeScreenClickListener(this, 3))
        // The type is set only here; doUpdateUi changes the button's texts but never its type.
        binding.subscriptionButton.root.type = BeautifulButtonType.HOME_SUBSCRIBE
    }

    override fun extractState(state: AppState): State = State(
        coach = state.settings.currentCoach,
        homeWinrate = state.homeWinrate,
        achievementsBadge = state.achievementsBadge,
        isSubscribed = state.accountSubscriptionState.subscriptionState.isSubscribed,
        isFreeTrialAvailable = state.accountSubscriptionState.isFreeTrialAvailable,
        locale = state.settings.locale,
    )

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        // The photo is reloaded only when the coach changes. On the first draw oldState is null,
        // so the comparison is true and the photo is set.
        if (newState.coach != oldState?.coach) {
            binding.photoImg.setImageResource(newState.coach.drawableRes)
        }

        // Unlike the photo, the win rate box and its three texts are set again on every update.
        with(binding.homeWinrate) {
            homeWinrateBox.setWinrate(newState.homeWinrate.winrate)
            homeWinrateTitle.setTextAndMaybeHide(newState.homeWinrate.titleString)
            homeWinrateSubtitle.setTextAndMaybeHide(newState.homeWinrate.subtitleString)
            homeWinrateNextMilestone.setTextAndMaybeHide(newState.homeWinrate.nextMilestoneString)
        }

        // A subscriber is told what he has; the others are offered the trial while it is open.
        with(binding.subscriptionButton.root) {
            // Checked in order. A subscriber gets the unlimited title even when a trial is open, a
            // non-subscriber with a trial gets the free-try title, and everyone else gets the
            // sign-up title.
            title = localeUtils.getLocalizedString(
                when {
                    newState.isSubscribed -> R.string.home_subscription_unlimited_title
                    newState.isFreeTrialAvailable -> R.string.home_try_coaching_for_free_title
                    else -> R.string.home_sign_up_for_coaching_title
                }
            )
            // Subscribers get no subtitle; all others get the same one, whichever title they have.
            subtitle = if (newState.isSubscribed) null else localeUtils.getLocalizedString(R.string.home_subscription_subtitle)
        }

        // Read again on each update, so a change of locale reaches the menu text.
        menuBinding.homeMenuButtonText.text = localeUtils.getLocalizedString(R.string.menu)
        // Zero or fewer new achievements hide the badge.
        menuBinding.homeAchievementsBadge.visibility = if (newState.achievementsBadge > 0) View.VISIBLE else View.GONE
        // The count is written even while the badge is hidden, so it is current when the badge
        // shows again.
        menuBinding.homeAchievementsBadge.text = newState.achievementsBadge.toString()
    }

    companion object {
        @JvmStatic
        fun onPhotoClick(controller: HomeScreenController, view: View) {
            controller.eventsSink(UiEvent.PhotoClickedGlobal)
        }

        @JvmStatic
        fun onHomeWinrateClick(controller: HomeScreenController, view: View) {
            controller.eventsSink(UiEvent.HomeWinrateClicked)
        }

        @JvmStatic
        fun onSubscriptionButtonClick(controller: HomeScreenController, view: View) {
            controller.eventsSink(UiEvent.SubscriptionViewClicked)
        }

        @JvmStatic
        fun onHomeMenuButtonClick(controller: HomeScreenController, view: View) {
            controller.eventsSink(UiEvent.MainMenuOptionsRequested)
        }
    }
}

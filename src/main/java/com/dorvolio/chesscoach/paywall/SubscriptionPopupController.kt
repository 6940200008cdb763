/*
 * Shows the subscription paywall popup and keeps it in step with app state. The layout is inflated
 * once when the controller is built, and its child views are looked up and kept in fields.
 * extractState cuts an AppState down to a State, but only while the current slide-from-bottom
 * popup is one of the two subscription variants. doUpdateUi then rebuilds the screen from that
 * State: it gets plans from PurchasesManager and hands them to PaywallButtons, sets the localized
 * texts, and shows or hides the progress and warning overlays. The restore link and the warning
 * overlay send UiEvents through eventsSink, while the close button calls onDismiss directly.
 */
package com.dorvolio.chesscoach.paywall

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorvolio.chesscoach.AccountSubscriptionState
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.SlideFromBottomPopupController
import com.dorvolio.chesscoach.SlideFromBottomPopupState
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.UiWarning.Companion.message
import com.dorvolio.chesscoach.UiWarning.Companion.title
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.purchases.NotifyUserAt
import com.dorvolio.chesscoach.purchases.PurchasesManager
import com.dorvolio.chesscoach.remoteConfig.ifEnglish

import androidx.appcompat.app.AppCompatActivity

import kotlinx.parcelize.Parcelize


/**
 * rootView is used only as the layout-params parent when inflating; with attachToRoot false the
 * popup is not added to it here, and callers reach it through view().
 */
class SubscriptionPopupController(
    rootView: ViewGroup,
    val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    private val purchasesManager: PurchasesManager,
    val onDismiss: () -> Unit,
) : SlideFromBottomPopupController<SubscriptionPopupController.State>(deviceConfiguration) {

    /**
     * Holds only the two parts of AppState that this popup reads, so each update sees the account
     * and remote-config data together.
     */
    @Parcelize
    data class State(
        val accountSubscriptionState: AccountSubscriptionState,
        val remoteConfigState: RemoteConfigState,
    ) : Parcelable

    /**
     * Must stay above every findViewById field, because Kotlin runs property initializers in
     * declaration order and those lookups read this view.
     */
    private val topmostLayoutView = LayoutInflater.from(activity)
        .inflate(R.layout.popup_subscription, rootView, false) as FrameLayout

    private val title: TextView = topmostLayoutView.findViewById(R.id.subscriptionTitle)
    private val subtitle: TextView = topmostLayoutView.findViewById(R.id.subscriptionSubtitle)
    private val paywallButtons: PaywallButtons = topmostLayoutView.findViewById(R.id.subscriptionButtons)
    private val closeButton: ImageButton = topmostLayoutView.findViewById(R.id.subscriptionCloseButton)
    private val restorePurchasesLink: TextView = topmostLayoutView.findViewById(R.id.subscriptionRestore)
    private val warningRelativeLayout: RelativeLayout = topmostLayoutView.findViewById(R.id.subscriptionWarningFullScreen)
    private val warningParentLinearLayout: LinearLayout = topmostLayoutView.findViewById(R.id.subscriptionWarningParent)
    private val warningTitleTextView: TextView = topmostLayoutView.findViewById(R.id.subscriptionWarningTitle)
    private val warningTextView: TextView = topmostLayoutView.findViewById(R.id.subscriptionWarningText)
    private val progressRelativeLayout: RelativeLayout = topmostLayoutView.findViewById(R.id.subscriptionProgressFullScreen)
    private val leftOrTopLinearLayout: LinearLayout = topmostLayoutView.findViewById(R.id.subscriptionLeftOrTop)
    private val rightOrBottomLinearLayout: LinearLayout = topmostLayoutView.findViewById(R.id.subscriptionRightOrBottom)

    private var bottomTextView: TextView = topmostLayoutView.findViewById(R.id.subscriptionBottomTextView)
    private var subscriptionTableFree: TextView = topmostLayoutView.findViewById(R.id.subscriptionTableFree)
    private var subscriptionTablePremium: TextView = topmostLayoutView.findViewById(R.id.subscriptionTablePremium)
    private var subscriptionTablePlay: TextView = topmostLayoutView.findViewById(R.id.subscriptionTablePlay)
    private var subscriptionTableTrain: TextView = topmostLayoutView.findViewById(R.id.subscriptionTableTrain)
    private var subscriptionTableCoaching: TextView = topmostLayoutView.findViewById(R.id.subscriptionTableCoaching)
    private var subscriptionTableLessons: TextView = topmostLayoutView.findViewById(R.id.subscriptionTableLessons)
    private var subscriptionTableHints: TextView = topmostLayoutView.findViewById(R.id.subscriptionTableHints)

    override fun view(): ViewGroup {
        return topmostLayoutView
    }

    /**
     * A purchase in progress always shows the overlay, but a restore shows it only when
     * showProgressAt targets the subscription dialog; a restore flagged for any other NotifyUserAt
     * value leaves the overlay hidden.
     */
    private fun shouldShowFullScreenProgressBar(accountSubscriptionState: AccountSubscriptionState) =
        (accountSubscriptionState.restorePurchasesInProgress && accountSubscriptionState.showProgressAt == NotifyUserAt.SUBSCRIPTION_DIALOG)
                || accountSubscriptionState.purchaseInProgress

    private fun updateFullScreenProgressBar(accountSubscriptionState: AccountSubscriptionState) {
        progressRelativeLayout.visibility = if (shouldShowFullScreenProgressBar(accountSubscriptionState)){
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The conditions text is chosen from the trial flag alone and is rewritten on every update, so
     * it switches as soon as trial availability changes.
     */
    private fun updateBottomText(isFreeTrialAvailable: Boolean, localeUtils: LocaleUtils) {
        bottomTextView.text = if (isFreeTrialAvailable) {
            localeUtils.getLocalizedString(R.string.subscription_conditions_trial)
        } else {
            localeUtils.getLocalizedString(R.string.subscription_conditions_no_trial)
        }
    }

    private fun updateFullScreenWarningMessage(
        accountSubscriptionState: AccountSubscriptionState,
        localeUtils: LocaleUtils
    ) {
        // A null warning hides the overlay; any non-null warning fills both texts from the
        // UiWarning helpers in the current locale.
        val warning = accountSubscriptionState.warning
        if (warning == null) {
            warningRelativeLayout.visibility = View.GONE
        } else {
            warningRelativeLayout.visibility = View.VISIBLE
            warningTitleTextView.text = title(warning, localeUtils).getString()
            warningTextView.text = message(warning, localeUtils).getString()
        }
        // The listener is set again on every update, even when the overlay is hidden; a GONE view
        // gets no taps, so dismissal can only come while a warning is showing.
        warningRelativeLayout.setOnClickListener { eventsSink.invoke(UiEvent.DismissPurchaseWarning) }
    }

    override fun doUpdateUi(
        oldState: State?,
        newState: State,
        localeUtils: LocaleUtils
    ) {
        // Plans are worked out again on each update from both state parts, so price or eligibility
        // changes in either part reach the buttons.
        val plans = purchasesManager.getSubscriptionPlans(
            newState.accountSubscriptionState,
            newState.remoteConfigState
        )
        paywallButtons.updateUi(
            accountSubscriptionState = newState.accountSubscriptionState,
            remoteConfigState = newState.remoteConfigState,
            eventsSink = eventsSink,
            subscriptionPlans = plans,
            localeUtils = localeUtils
        )
        // Remote text is used only when ifEnglish returns a paywall for the current locale and
        // that paywall has a title; a null from either step falls back to the bundled string.
        title.text = newState.remoteConfigState.remoteConfig.paywall
                .ifEnglish(localeUtils.currentLocale())?.title
                ?: localeUtils.getLocalizedString(R.string.subscription_title)
        subtitle.text = newState.remoteConfigState.remoteConfig.paywall
                .ifEnglish(localeUtils.currentLocale())?.subtitle
                ?: localeUtils.getLocalizedString(R.string.subscription_subtitle)
        // The overlays are updated after the buttons and texts, so whatever they cover is already
        // current once they turn visible or go away.
        updateFullScreenProgressBar(newState.accountSubscriptionState)
        updateFullScreenWarningMessage(newState.accountSubscriptionState, localeUtils)
        updateBottomText(newState.accountSubscriptionState.isFreeTrialAvailable, localeUtils)
        // The static labels are set on every update, not once, so a locale change shows up without
        // inflating the layout again.
        subscriptionTableFree.text = localeUtils.getLocalizedString(R.string.subscription_free)
        subscriptionTablePremium.text = localeUtils.getLocalizedString(R.string.subscription_premium)
        subscriptionTablePlay.text = localeUtils.getLocalizedString(R.string.subscription_play)
        subscriptionTableTrain.text = localeUtils.getLocalizedString(R.string.subscription_train)
        subscriptionTableCoaching.text = localeUtils.getLocalizedString(R.string.subscription_coaching)
        subscriptionTableLessons.text = localeUtils.getLocalizedString(R.string.subscription_lessons)
        subscriptionTableHints.text = localeUtils.getLocalizedString(R.string.subscription_hints_undos)
        restorePurchasesLink.text = localeUtils.getLocalizedString(R.string.purchases_restore)
    }

    /**
     * Gives null when any other popup, or none, is active, which tells the base controller there
     * is nothing to render for this popup.
     */
    override fun extractState(state: AppState): State? =
        State(
            accountSubscriptionState = state.accountSubscriptionState,
            remoteConfigState = state.remoteConfigState,
        ).takeIf {
            // Both SubscriptionPopup and GameSubscriptionPopup count as this popup; for example,
            // an app state with GameSubscriptionPopup still yields a State with the same two
            // parts.
            state.slideFromBottomPopupState is SlideFromBottomPopupState.SubscriptionPopup
                    || state.slideFromBottomPopupState is SlideFromBottomPopupState.GameSubscriptionPopup
        }

    /**
     * Declared after all fields, so it runs once every view lookup above has already been
     * assigned.
     */
    init {
        closeButton.setOnClickListener { onDismiss() }
        restorePurchasesLink.setOnClickListener { eventsSink.invoke(UiEvent.RestorePurchasesClicked) }
    }
}

/*
 * A non-cancelable dialog that shows subscription purchase options and redraws itself from an
 * AccountSubscriptionState. onCreate looks up the views once, attaches their click listeners and
 * renders initialState. Later states reach doUpdateUi through UpdatableDialog, and extractState
 * picks them out of PopupController.State only while the popup state is SubscriptionPopup. Each
 * click listener forwards a UiEvent to eventsSink and changes no state here, so what is shown next
 * depends on the state that comes back. Each render sets the restore-progress overlay, the warning
 * overlay, the conditions text, and either the annual and monthly buttons or the error and retry
 * area.
 */
package com.dorvolio.chesscoach

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvolio.chesscoach.purchases.NotifyUserAt
import com.dorvolio.chesscoach.views.BeautifulButton

/**
 * initialState is drawn at the end of onCreate, activity is used for the outline of the parent
 * view, and eventsSink receives every user action as a UiEvent.
 */
class SubscriptionPopup(
    private val initialState: AccountSubscriptionState,
    private val activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit
) : UpdatableDialog<AccountSubscriptionState>(activity, initialState) {
    init {
        setContentView(R.layout.popup_subscription)
        // Back presses and outside touches cannot close the dialog, so closing goes only through
        // the PopupDismissed event sent by the close button or the root view.
        setCancelable(false)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.subscriptionParent).applyRoundedCornersOutline(activity)
        findViewById<ImageButton>(R.id.subscriptionCloseButton).setOnClickListener { onCloseClick() }
        findViewById<BeautifulButton>(R.id.subscriptionRetryButton).run {
            text = resources.getString(R.string.purchases_retry)
            setOnClickListener { onRetryClick() }
        }
        findViewById<BeautifulButton>(R.id.subscriptionRestorePurchases).run {
            text = resources.getString(R.string.purchases_restore)
            setOnClickListener { onRestoreClick() }
        }
        findViewById<TextView>(R.id.subscriptionPrivacyPolicy).run {
            // Underlining the text makes these two labels look like links; the safe call skips the
            // underline when paint is null.
            paint?.isUnderlineText = true
            setOnClickListener { onPrivacyPolicyClick() }
        }
        findViewById<TextView>(R.id.subscriptionTerms).run {
            paint?.isUnderlineText = true
            setOnClickListener { onTermsClick() }
        }
        // A tap on the root layout sends the same dismissal event as the close button.
        findViewById<ConstraintLayout>(R.id.subscriptionRoot).setOnClickListener { onRootClick() }

        // The first render happens only after every view has its listener; later renders arrive
        // through doUpdateUi.
        doUpdateUi(initialState)
    }

    override fun doUpdateUi(state: AccountSubscriptionState) {
        updateFullScreenProgressBar(state)
        updateFullScreenWarningMessage(state)
        updateBottomText(state)

        val subscription = state.subscriptionState
        val plans = state.plansState

        // Buttons need both parts of the state. For example, if plansState is still null while
        // fetching, showError is true, so the error and retry area is shown and only its progress
        // bar is visible.
        if (subscription != null && plans != null) {
            updateButtonsWithPlansAndState(subscription, plans)
            processPurchaseButtonsOrError(state, showError = false)
        } else {
            processPurchaseButtonsOrError(state, showError = true)
        }
    }

    override fun extractState(popupControllerState: PopupController.State): AccountSubscriptionState? {
        return if (popupControllerState.popupState is PopupState.SubscriptionPopup) {
            popupControllerState.accountSubscriptionState
        } else {
            null
        }
    }

    // showError: plans or subscription state are missing, so the error/retry area replaces the purchase buttons
    private fun processPurchaseButtonsOrError(state: AccountSubscriptionState, showError: Boolean) {
        // Inside the error area, the progress bar and the error text with retry button exclude
        // each other, and fetchingPlansStateInProgress decides which one shows.
        findViewById<ProgressBar>(R.id.subscriptionProgressBar).visibility =
            if (state.fetchingPlansStateInProgress) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.subscriptionErrorText).visibility =
            if (!state.fetchingPlansStateInProgress) View.VISIBLE else View.GONE
        findViewById<BeautifulButton>(R.id.subscriptionRetryButton).visibility =
            if (!state.fetchingPlansStateInProgress) View.VISIBLE else View.GONE

        // The two areas switch between INVISIBLE and VISIBLE, never GONE, so both keep their space
        // in the layout whichever one is showing.
        findViewById<View>(R.id.subscriptionErrorRetry).visibility =
            if (!showError) View.INVISIBLE else View.VISIBLE
        findViewById<View>(R.id.subscriptionButtonsLayout).visibility =
            if (showError) View.INVISIBLE else View.VISIBLE
    }

    private fun updateBottomText(state: AccountSubscriptionState) {
        findViewById<TextView>(R.id.subscriptionConditionsTextView).run {
            // A null subscriptionState fails the == true check and gets the no-trial text.
            text = if (state.subscriptionState?.freeTrialAvailable == true) {
                context.getString(R.string.subscription_conditions_trial)
            } else {
                context.getString(R.string.subscription_conditions_no_trial)
            }
        }
    }

    private fun updateButtonsWithPlansAndState(
        subscriptionState: SubscriptionState,
        plansState: PurchasePlansState
    ) {
        val annualButton = findViewById<BeautifulButton>(R.id.subscriptionAnnualButton)
        val monthlyButton = findViewById<BeautifulButton>(R.id.subscriptionMonthlyButton)
        val conditions = findViewById<TextView>(R.id.subscriptionConditionsTextView)

        val freeTrialText = annualButton.resources.getString(R.string.purchases_free_trial)
        val purchasedText = annualButton.resources.getString(R.string.purchases_purchased)
        val upgradeToAnnualText =
            annualButton.resources.getString(R.string.purchases_upgrade_to_annual)

        // A plan counts as purchased only while coaching is active and the active SKU equals that
        // plan's package SKU.
        val annualPurchased =
            subscriptionState.coachingActive && subscriptionState.activeSku == plansState.yearPackage?.product?.sku
        val monthlyPurchased =
            subscriptionState.coachingActive && subscriptionState.activeSku == plansState.monthPackage?.product?.sku
        // This sets the same text that updateBottomText already set earlier in doUpdateUi.
        conditions.text = if (subscriptionState.freeTrialAvailable)
            conditions.resources.getString(R.string.subscription_conditions_trial)
        else
            conditions.resources.getString(R.string.subscription_conditions_no_trial)

        val annualPrice = annualButton.resources.getString(
            R.string.purchases_year_subscription_price,
            plansState.yearPriceInfo
        )
        val annualPriceThereafter = annualButton.resources.getString(
            R.string.purchases_year_subscription_price_thereafter,
            plansState.yearPriceInfo
        )
        val payAnnually = annualButton.resources.getString(R.string.purchases_pay_annually)

        // The branches are checked in order: purchased annual, then purchased monthly, then free
        // trial, then a plain annual offer. Example: coaching is active with the monthly SKU and a
        // trial is available, so the annual button shows the upgrade title with the full annual
        // price and stays enabled.
        when {
            annualPurchased -> {
                annualButton.setTitle(purchasedText)
                annualButton.setSubtitle(annualPrice)
                annualButton.isEnabled = false
            }

            monthlyPurchased -> {
                annualButton.setTitle(upgradeToAnnualText)
                annualButton.setSubtitle(annualPrice)
                annualButton.isEnabled = true
            }

            subscriptionState.freeTrialAvailable -> {
                annualButton.setTitle(freeTrialText)
                annualButton.setSubtitle(annualPriceThereafter)
                annualButton.isEnabled = true
            }

            else -> {
                annualButton.setTitle(payAnnually)
                annualButton.setSubtitle(annualPrice)
                annualButton.isEnabled = true
            }
        }

        // The listener is set again on every render, so a click uses the plansState from the
        // latest update.
        annualButton.setOnClickListener { onYearPurchaseClick(plansState) }

        val monthlyPrice = monthlyButton.resources.getString(
            R.string.purchases_month_subscription_price,
            plansState.monthPriceInfo
        )
        val monthlyPriceThereafter = monthlyButton.resources.getString(
            R.string.purchases_month_subscription_price_thereafter,
            plansState.monthPriceInfo
        )
        val payMonthly = monthlyButton.resources.getString(R.string.purchases_pay_monthly)

        // The monthly button is hidden once the annual plan is owned. The other branches set
        // VISIBLE explicitly because the same view is reused across renders and may still be GONE
        // from an earlier state.
        when {
            monthlyPurchased -> {
                monthlyButton.run {
                    setTitle(purchasedText)
                    setSubtitle(monthlyPrice)
                    isEnabled = false
                    visibility = View.VISIBLE
                }
            }

            annualPurchased -> {
                monthlyButton.visibility = View.GONE
            }

            subscriptionState.freeTrialAvailable -> {
                monthlyButton.run {
                    setTitle(freeTrialText)
                    setSubtitle(monthlyPriceThereafter)
                    isEnabled = true
                    visibility = View.VISIBLE
                }
            }

            else -> {
                monthlyButton.run {
                    setTitle(payMonthly)
                    setSubtitle(monthlyPrice)
                    isEnabled = true
                    visibility = View.VISIBLE
                }
            }
        }

        monthlyButton.setOnClickListener { onMonthPurchaseClick(plansState) }

        // The discount label is filled from discountPercent and is hidden only when the annual
        // plan is already purchased.
        findViewById<TextView>(R.id.subscriptionDiscount).let { discount ->
            val discountText = discount.resources.getString(
                R.string.purchases_discount,
                plansState.discountPercent
            )
            discount.text = discountText
            discount.visibility = if (annualPurchased) View.GONE else View.VISIBLE
        }
    }

    private fun onYearPurchaseClick(plansState: PurchasePlansState) {
        // With no year package in the plans state the click sends nothing.
        plansState.yearPackage?.let {
            eventsSink(
                UiEvent.BuyOfferButtonClicked(
                    NotifyUserAt.SUBSCRIPTION_DIALOG,
                    it
                )
            )
        }
    }

    private fun onMonthPurchaseClick(plansState: PurchasePlansState) {
        // With no month package in the plans state the click sends nothing.
        plansState.monthPackage?.let {
            eventsSink(
                UiEvent.BuyOfferButtonClicked(
                    NotifyUserAt.SUBSCRIPTION_DIALOG,
                    it
                )
            )
        }
    }

    private fun updateFullScreenProgressBar(state: AccountSubscriptionState) {
        // The full-screen progress covers this dialog only when a restore is running and its
        // progress is aimed at SUBSCRIPTION_DIALOG. A restore aimed at any other NotifyUserAt
        // target leaves the dialog usable.
        findViewById<ConstraintLayout>(R.id.subscriptionProgressFullScreen).visibility =
            if (state.restorePurchasesInProgress && state.showProgressAt == NotifyUserAt.SUBSCRIPTION_DIALOG) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun updateFullScreenWarningMessage(state: AccountSubscriptionState) {
        val warningFullScreen = findViewById<ConstraintLayout>(R.id.subscriptionWarningFullScreen)
        val warningParent = findViewById<ConstraintLayout>(R.id.subscriptionWarningParent)
        val warningTitle = findViewById<TextView>(R.id.subscriptionWarningTitle)
        val warningMessage = findViewById<TextView>(R.id.subscriptionWarningText)

        val warning = state.warning
        // The warning overlay follows state.warning alone: null hides it, and any warning shows
        // its title and message.
        if (warning == null) {
            warningFullScreen.visibility = View.GONE
        } else {
            warningFullScreen.visibility = View.VISIBLE
            warningParent.applyRoundedCornersOutline(context)
            warningTitle.text = UiWarning.title(warning).getString(context)
            warningMessage.text = UiWarning.message(warning).getString(context)
        }

        // A tap on the overlay only sends DismissPurchaseWarning. The overlay stays visible until
        // a later state arrives with a null warning.
        warningFullScreen.setOnClickListener { onDismissWarningClick() }
    }

    private fun onRestoreClick() {
        // The restore outcome comes back through state as restorePurchasesInProgress and warning.
        eventsSink(UiEvent.RestorePurchasesClicked)
    }

    private fun onPrivacyPolicyClick() {
        eventsSink(UiEvent.OpenPrivacyPolicy)
    }

    private fun onTermsClick() {
        eventsSink(UiEvent.OpenTermsAndConditions)
    }

    private fun onRetryClick() {
        // Retrying is expected to set fetchingPlansStateInProgress in the next state, which swaps
        // the error text and retry button for the progress bar.
        eventsSink(UiEvent.RetryFetchingPurchaseOffer)
    }

    private fun onDismissWarningClick() {
        eventsSink(UiEvent.DismissPurchaseWarning)
    }

    private fun onRootClick() {
        eventsSink(UiEvent.PopupDismissed(PopupState.SubscriptionPopup))
    }

    private fun onCloseClick() {
        eventsSink(UiEvent.PopupDismissed(PopupState.SubscriptionPopup))
    }
}

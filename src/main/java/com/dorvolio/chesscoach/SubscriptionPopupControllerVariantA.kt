/*
 * Shows the variant A subscription paywall as a slide-up popup whose content comes from
 * AccountSubscriptionState. The constructor inflates the layout, sends every click to eventsSink
 * as a UiEvent, sets the title texts, and sizes the two content columns for the orientation.
 * doUpdateUi then redraws the paywall buttons, the progress overlay, the warning overlay and the
 * trial text from the new state. extractState gives a state only while the app's slide-up popup
 * state is the variant A popup, and null otherwise.
 */
package com.dorvolio.chesscoach

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorvolio.chesscoach.paywall.PaywallButtons
import com.dorvolio.chesscoach.purchases.NotifyUserAt
import kotlin.math.min

internal class SubscriptionPopupControllerVariantA(rootView: ViewGroup, val activity: AppCompatActivity,
                                                   private val eventsSink: (UiEvent) -> Unit,
                                                   deviceConfiguration: DeviceConfiguration,
                                                   val remoteConfigManager: RemoteConfigManager)
    : SlideFromBottomPopupController<AccountSubscriptionState>(deviceConfiguration) {

    /**
     * Both caps are read from dimension resources in pixels and truncated to Int, and they limit
     * the column widths set in init.
     */
    private val maxWidthLandscape = activity.resources.getDimension(R.dimen.subscription_variant_a_landscape_max_width).toInt()
    private val maxWidthPortrait = activity.resources.getDimension(R.dimen.subscription_variant_a_portrait_max_width).toInt()

    // views
    private val topmostLayoutView: FrameLayout = LayoutInflater.from(activity).inflate(R.layout.popup_subscription_variant_a,
            rootView, false) as FrameLayout

    /**
     * Each lookup uses !!, so a layout without one of these ids throws NullPointerException while
     * the controller is being built.
     */
    private val title: TextView = topmostLayoutView.findViewById<TextView>(R.id.subscriptionVariantATitle)!!

    private val subtitle: TextView = topmostLayoutView.findViewById<TextView>(R.id.subscriptionVariantASubtitle)!!

    private val paywallButtons: PaywallButtons = topmostLayoutView.findViewById<PaywallButtons>(R.id.subscriptionVariantAButtons)!!

    private val closeButton: ImageButton = topmostLayoutView.findViewById<ImageButton>(R.id.subscriptionVariantACloseButton)!!

    private val privacyLink: TextView = topmostLayoutView.findViewById<TextView>(R.id.subscriptionVariantAPrivacy)!!

    private val termsLink: TextView = topmostLayoutView.findViewById<TextView>(R.id.subscriptionVariantATerms)!!

    private val restorePurchasesLink: TextView = topmostLayoutView.findViewById<TextView>(R.id.subscriptionVariantARestore)!!

    private val warningRelativeLayout: RelativeLayout = topmostLayoutView.findViewById<RelativeLayout>(R.id.subscriptionVariantAWarningFullScreen)!!

    private val warningParentLinearLayout: LinearLayout = topmostLayoutView.findViewById<LinearLayout>(R.id.subscriptionVariantAWarningParent)!!

    private val warningTitleTextView: TextView = topmostLayoutView.findViewById<TextView>(R.id.subscriptionVariantAWarningTitle)!!

    private val warningTextView: TextView = topmostLayoutView.findViewById<TextView>(R.id.subscriptionVariantAWarningText)!!

    private val progressRelativeLayout: RelativeLayout = topmostLayoutView.findViewById<RelativeLayout>(R.id.subscriptionVariantAProgressFullScreen)!!

    private val leftOrTopLinearLayout: LinearLayout = topmostLayoutView.findViewById<LinearLayout>(R.id.subscriptionVariantALeftOrTop)!!

    private val rightOrBottomLinearLayout: LinearLayout = topmostLayoutView.findViewById<LinearLayout>(R.id.subscriptionVariantARightOrBottom)!!

    private var bottomTextView: TextView = topmostLayoutView.findViewById<TextView>(R.id.subscriptionVariantABottomTextView)!!

    override val stateKey = "SubscriptionPopupVariantA"

    init {
        // The close button hides nothing itself; it only reports a dismissal tagged with the
        // variant A popup state, and the view changes only if a later state reflects it.
        closeButton.setOnClickListener {
            eventsSink(UiEvent.SlideFromBottomPopupDismissed(SlideFromBottomPopupState.SubscriptionVariantAPopup))
        }
        privacyLink.setOnClickListener { eventsSink(UiEvent.OpenPrivacyPolicy) }
        termsLink.setOnClickListener { eventsSink(UiEvent.OpenTermsAndConditions) }
        restorePurchasesLink.setOnClickListener { eventsSink(UiEvent.RestorePurchasesClicked) }

        // A non-null remote-config value wins and null falls back to the bundled string; both
        // titles are set once at construction, so later config changes do not reach an existing
        // popup.
        title.text = remoteConfigManager.all.paywallVariantA.title ?: activity.getString(R.string.subscription_variant_a_title)
        subtitle.text = remoteConfigManager.all.paywallVariantA.subtitle ?: activity.getString(R.string.subscription_variant_a_subtitle)

        run {
            // In landscape the columns sit side by side, so each gets half the window width,
            // capped at half the landscape maximum: a 2000 px window with a 1200 px cap gives
            // min(1000, 600) = 600 px per column.
            if (deviceConfiguration.isLandscape) {
                val width = min(getWindowOrScreenSize(activity).x/2, maxWidthLandscape/2)
                // The cast assumes the columns' parent is a LinearLayout and throws
                // ClassCastException otherwise; assigning layoutParams back, not just mutating
                // them, makes the view request a new layout.
                leftOrTopLinearLayout.layoutParams =
                        (leftOrTopLinearLayout.layoutParams as LinearLayout.LayoutParams).apply {
                            this.width = width
                        }
                rightOrBottomLinearLayout.layoutParams =
                        (rightOrBottomLinearLayout.layoutParams as LinearLayout.LayoutParams).apply {
                            this.width = width
                        }
            } else {
                // In portrait each column may use the full window width, up to the portrait cap: a
                // 1080 px window with a 900 px cap gives 900 px each.
                val width = min(getWindowOrScreenSize(activity).x, maxWidthPortrait)
                leftOrTopLinearLayout.layoutParams =
                        (leftOrTopLinearLayout.layoutParams as LinearLayout.LayoutParams).apply {
                            this.width = width
                        }
                rightOrBottomLinearLayout.layoutParams =
                        (rightOrBottomLinearLayout.layoutParams as LinearLayout.LayoutParams).apply {
                            this.width = width
                        }
            }
        }
    }

    /**
     * The trial wording is used only when freeTrialAvailable is exactly true; a null
     * subscriptionState or false both give the no-trial wording.
     */
    private fun updateBottomText(state: AccountSubscriptionState) {
        bottomTextView.text =
                if (state.subscriptionState?.freeTrialAvailable == true) {
                    activity.getString(R.string.subscription_conditions_trial)
                } else {
                    activity.getString(R.string.subscription_conditions_no_trial)
                }
    }

    private fun updateFullScreenProgressBar(state: AccountSubscriptionState) {
        // The spinner shows only when a restore is running and the progress was requested for this
        // dialog; otherwise it is GONE, so it takes no layout space.
        progressRelativeLayout.visibility = if (state.restorePurchasesInProgress && state.showProgressAt == NotifyUserAt.SUBSCRIPTION_DIALOG)
            View.VISIBLE else View.GONE
    }

    private fun updateFullScreenWarningMessage(state: AccountSubscriptionState) {
        // Copying the warning into a local val lets the compiler smart-cast it to non-null in the
        // else branch.
        val warning = state.warning
        if (warning == null) {
            warningRelativeLayout.visibility = View.GONE
        } else {
            warningRelativeLayout.visibility = View.VISIBLE
            warningTitleTextView.text = UiWarning.title(warning).getString(activity)
            warningTextView.text = UiWarning.message(warning).getString(activity)
        }
        // The listener is set again on every update, even while the overlay is hidden; a tap only
        // sends DismissPurchaseWarning, and the overlay goes away once a state arrives with a null
        // warning.
        warningRelativeLayout.setOnClickListener { eventsSink(UiEvent.DismissPurchaseWarning) }
    }

    override fun doUpdateUi(oldState: AccountSubscriptionState?, newState: AccountSubscriptionState) {
        // Every part is rebuilt from newState alone, so the result does not depend on what was
        // shown before; the paywall buttons get the sink and config to wire their own clicks.
        paywallButtons.updateUi(newState, eventsSink, remoteConfigManager)
        updateFullScreenProgressBar(newState)
        updateFullScreenWarningMessage(newState)
        updateBottomText(newState)
    }

    override fun view(): ViewGroup
        = topmostLayoutView

    /**
     * A null result means this popup has no state to show.
     */
    override fun extractState(state: AppState): AccountSubscriptionState? =
            if (state.slideFromBottomPopupState is SlideFromBottomPopupState.SubscriptionVariantAPopup) {
                state.accountSubscriptionState
            } else null

}

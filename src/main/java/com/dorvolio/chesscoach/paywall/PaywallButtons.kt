/*
 * Shows the subscription choice on the paywall: yearly and monthly selectors with animated
 * highlights, a purchase button and a save-percent tag, or instead a progress bar, or an error
 * text with a retry button. progressState reduces the account state to one of three modes, and
 * processPurchaseButtonsOrError passes true only to the group matching that mode. updateUi is the
 * single entry point: it stores the event sink, state and plans that the click listeners read
 * later, restyles the views and requests a new layout. It must run after inflation and before any
 * click, since the lateinit fields are set nowhere else.
 */
package com.dorvolio.chesscoach.paywall

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.children
import com.dorvolio.chesscoach.AccountSubscriptionState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.databinding.PaywallButtonsBinding
import com.dorvolio.chesscoach.layoutInflater
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.purchases.ActiveSubscriptionType
import com.dorvolio.chesscoach.purchases.NotifyUserAt
import com.dorvolio.chesscoach.purchases.SubscriptionPlans
import com.dorvolio.chesscoach.remoteConfig.ifEnglish
import com.dorvolio.chesscoach.setIsVisible

/**
 * Loading takes precedence over error: with a fetch in progress the result is IN_PROGRESS even if
 * offerings were never fetched. Otherwise a subscription state from cache, or unfetched offerings,
 * gives ERROR; only fresh state with fetched offerings gives OK.
 */
fun progressState(accountSubscriptionState: AccountSubscriptionState): PaywallProgressState {
    val isLoading = (accountSubscriptionState.fetchingOfferingsInProgress ||
        accountSubscriptionState.fetchingCustomerInfoInProgress)
    val hasError = (accountSubscriptionState.subscriptionState.isFromCache ||
        !accountSubscriptionState.offeringsFetched)
    return when {
        isLoading -> PaywallProgressState.IN_PROGRESS
        hasError -> PaywallProgressState.ERROR
        else -> PaywallProgressState.OK
    }
}

class PaywallButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val binding = PaywallButtonsBinding.inflate(context.layoutInflater(), this)

    /**
     * Assigned only in updateUi and called by every click listener, so a click before the first
     * updateUi throws UninitializedPropertyAccessException.
     */
    private lateinit var eventsSink: (UiEvent) -> Unit
    private lateinit var accountSubscriptionState: AccountSubscriptionState
    /**
     * When null the purchase click sends nothing and the selectors are not configured.
     */
    private var subscriptionPlans: SubscriptionPlans? = null

    private val paddingSide = context.resources.getDimension(R.dimen.margin_default).toInt()
    private val gapBetweenButtons = context.resources.getDimension(R.dimen.margin_default).toInt()
    /**
     * Room around each selector for its highlight: a 4 px stroke gives 6.8, truncated to 6 px.
     */
    private val paddingForSelection =
        (context.resources.getDimension(R.dimen.subscription_highlight_stroke) * 1.7).toInt()

    /**
     * Filled in onFinishInflate and read by processPurchaseButtonsOrError, so updateUi must not
     * run before inflation finishes. The progress frame belongs to none of these groups and is
     * toggled separately.
     */
    private lateinit var inProgressViews: List<View>
    private lateinit var errorViews: List<View>
    private lateinit var normalViews: List<View>

    override fun onFinishInflate() {
        super.onFinishInflate()

        inProgressViews = listOf(
            binding.subscriptionProgressBar
        )

        errorViews = listOf(
            binding.subscriptionErrorText,
            binding.subscriptionRetryButton
        )

        normalViews = listOf(
            binding.subscriptionSavePercent,
            binding.subscriptionYearly,
            binding.subscriptionMonthly,
            binding.subscriptionPurchaseButton,
            binding.subscriptionSelectMonthlyHighlight,
            binding.subscriptionSelectYearlyHighlight
        )
        // Fixes which plan each selector stands for; a click only reports the choice, and the
        // highlight moves once updateUi arrives with the new selection.
        binding.subscriptionYearly.setType(SubscriptionSelectType.YEARLY)
        binding.subscriptionMonthly.setType(SubscriptionSelectType.MONTHLY)
        binding.subscriptionYearly.setOnClickListener {
            eventsSink(UiEvent.DidSelectYearlySubscription)
        }
        binding.subscriptionMonthly.setOnClickListener {
            eventsSink(UiEvent.DidSelectMonthlySubscription)
        }
        binding.subscriptionRetryButton.also { button ->
            button.type = PaywallButtonType.RETRY
            button.setOnClickListener {
                eventsSink(UiEvent.RetryFetchingPurchasesOfferAndRemoteConfig)
            }
        }
        binding.subscriptionPurchaseButton.also { button ->
            button.type = PaywallButtonType.PURCHASE
            button.setOnClickListener {
                // Reads the stored state at click time, so the latest updateUi decides the
                // package. Null plans or a missing package send no event.
                val subscriptionSelect = accountSubscriptionState.subscriptionButtonSelected
                val packageToPurchase = when (subscriptionSelect) {
                    SubscriptionSelectType.YEARLY -> subscriptionPlans?.yearPackage
                    SubscriptionSelectType.MONTHLY -> subscriptionPlans?.monthPackage
                }
                packageToPurchase?.let {
                    eventsSink(UiEvent.BuyOfferButtonClicked(NotifyUserAt.SUBSCRIPTION_DIALOG, it))
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // purchase buttons
        val localWidth = r - l
        val localHeight = b - t
        // Splits the height into three equal rows: yearly, monthly, purchase. With height 300 and
        // a 16 px gap, sharedMargin is 100 and buttonHeight 84, so the rows span 16..100, 116..200
        // and 216..300.
        val sharedMargin = localHeight / 3
        val buttonHeight = localHeight / 3 - gapBetweenButtons

        binding.subscriptionYearly.layout(
            paddingSide + paddingForSelection,
            gapBetweenButtons,
            localWidth - paddingForSelection - paddingSide,
            gapBetweenButtons + buttonHeight
        )

        // The highlight reaches paddingForSelection past the selector on every side; with 6 px the
        // yearly one spans 10..106 vertically.
        binding.subscriptionSelectYearlyHighlight.layout(
            paddingSide,
            gapBetweenButtons - paddingForSelection,
            localWidth - paddingSide,
            gapBetweenButtons + buttonHeight + paddingForSelection
        )

        binding.subscriptionMonthly.layout(
            paddingForSelection + paddingSide,
            gapBetweenButtons + sharedMargin,
            localWidth - paddingForSelection - paddingSide,
            gapBetweenButtons + buttonHeight + sharedMargin
        )

        binding.subscriptionSelectMonthlyHighlight.layout(
            paddingSide,
            gapBetweenButtons + sharedMargin - paddingForSelection,
            localWidth - paddingSide,
            gapBetweenButtons + buttonHeight + sharedMargin + paddingForSelection
        )

        binding.subscriptionPurchaseButton.layout(
            paddingSide + paddingForSelection,
            gapBetweenButtons + sharedMargin * 2,
            localWidth - paddingForSelection - paddingSide,
            gapBetweenButtons + buttonHeight + sharedMargin * 2
        )

        // Measured AT_MOST so it keeps its natural size, then pinned to the top-right corner, half
        // a side padding in from the right edge, overlapping the yearly row.
        binding.subscriptionSavePercent.also {
            it.measure(
                MeasureSpec.makeMeasureSpec(localWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(localHeight, MeasureSpec.AT_MOST)
            )
        }.layout(
            localWidth - binding.subscriptionSavePercent.measuredWidth - paddingSide / 2, 0,
            localWidth - paddingSide / 2, binding.subscriptionSavePercent.measuredHeight
        )

        // The backdrop for the progress and error modes covers the full height between the side
        // paddings.
        binding.subscriptionVariantProgressFrame.layout(paddingSide, 0, localWidth - paddingSide, localHeight)

        binding.subscriptionProgressBar.also {
            it.measure(
                MeasureSpec.makeMeasureSpec(localWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(localHeight, MeasureSpec.AT_MOST)
            )
        }.layout(
            localWidth / 2 - binding.subscriptionProgressBar.measuredWidth / 2, localHeight / 2 - binding.subscriptionProgressBar.measuredHeight / 2,
            localWidth / 2 + binding.subscriptionProgressBar.measuredWidth / 2, localHeight / 2 + binding.subscriptionProgressBar.measuredHeight / 2
        )

        // Error text fills the upper half, inset by double padding and double gap.
        binding.subscriptionErrorText.layout(
            paddingSide * 2, gapBetweenButtons * 2,
            localWidth - paddingSide * 2, localHeight / 2
        )

        // Same height as a row, centered at three quarters of the height: height 300 gives 225 ±
        // 42, so 183..267.
        binding.subscriptionRetryButton.layout(
            paddingSide * 2, localHeight / 4 * 3 - buttonHeight / 2,
            localWidth - paddingSide * 2, localHeight / 4 * 3 + buttonHeight / 2
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Every child except the error text is measured with this view's own specs; the error text
        // gets its bounds only from onLayout.
        children.forEach {
            if (it != binding.subscriptionErrorText) {
                measureChild(it, widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    private fun setupPurchaseButtons(
        remoteConfigState: RemoteConfigState,
        subscriptionPlans: SubscriptionPlans,
        localeUtils: LocaleUtils
    ) {
        binding.subscriptionYearly.updateUi(remoteConfigState, subscriptionPlans, accountSubscriptionState, localeUtils)
        binding.subscriptionMonthly.updateUi(remoteConfigState, subscriptionPlans, accountSubscriptionState, localeUtils)

        // purchase button
        val subscriptionSelect = accountSubscriptionState.subscriptionButtonSelected
        setupPurchaseButton(subscriptionPlans, remoteConfigState, subscriptionSelect, accountSubscriptionState.isFreeTrialAvailable, localeUtils)

        // save percent
        binding.subscriptionSavePercent.also {
            // The remote config tag is used when the ifEnglish call yields a non-null yearlyTag,
            // else the localized string. The {percent} placeholder then becomes the discount, so a
            // discount of 40 puts 40 in its place.
            val text = remoteConfigState.remoteConfig.paywall.ifEnglish(localeUtils.currentLocale())?.yearlyTag ?: localeUtils.getLocalizedString(R.string.subscription_save)
            it.text = text.replace("{percent}", subscriptionPlans.discountPercent.toString())
        }.also {
            // Hidden for annual subscribers, shown for every other subscription type.
            it.visibility = if (subscriptionPlans.activeSubscriptionType != ActiveSubscriptionType.ANNUAL) VISIBLE else GONE
        }
    }

    private fun setupPurchaseButton(
        subscriptionPlans: SubscriptionPlans,
        remoteConfigState: RemoteConfigState,
        subscriptionButtonSelect: SubscriptionSelectType,
        isFreeTrialAvailable: Boolean,
        localeUtils: LocaleUtils
    ) {
        binding.subscriptionPurchaseButton.also {
            // Enabled for non-subscribers, and for monthly subscribers only while yearly is
            // selected; annual, other-platform and not-in-offerings subscribers cannot buy here.
            it.isEnabled = when (subscriptionPlans.activeSubscriptionType) {
                ActiveSubscriptionType.NOT_SUBSCRIBED -> true
                ActiveSubscriptionType.MONTHLY -> subscriptionButtonSelect == SubscriptionSelectType.YEARLY
                ActiveSubscriptionType.ANNUAL,
                ActiveSubscriptionType.ANOTHER_PLATFORM,
                ActiveSubscriptionType.NOT_FOUND_IN_OFFERINGS -> false
            }
        }.also {
            // The label follows the same cases: a monthly subscriber with monthly selected sees
            // the subscribed label on a disabled button, with yearly selected the trial or upgrade
            // label. The trial title prefers remote config and falls back to the localized string.
            val text = when (subscriptionPlans.activeSubscriptionType) {
                ActiveSubscriptionType.NOT_SUBSCRIBED -> {
                    if (isFreeTrialAvailable) {
                        remoteConfigState.remoteConfig.paywall.ifEnglish(localeUtils.currentLocale())?.buttonTrialTitle ?: localeUtils.getLocalizedString(R.string.subscription_try_button)
                    } else {
                        localeUtils.getLocalizedString(R.string.subscription_subscribe_button)
                    }
                }
                ActiveSubscriptionType.MONTHLY -> when (subscriptionButtonSelect) {
                    SubscriptionSelectType.YEARLY -> {
                        if (isFreeTrialAvailable) {
                            remoteConfigState.remoteConfig.paywall.ifEnglish(localeUtils.currentLocale())?.buttonTrialTitle ?: localeUtils.getLocalizedString(R.string.subscription_try_button)
                        } else {
                            localeUtils.getLocalizedString(R.string.subscription_upgrade_button)
                        }
                    }
                    SubscriptionSelectType.MONTHLY -> localeUtils.getLocalizedString(R.string.subscription_subscribed_button)
                }
                ActiveSubscriptionType.ANNUAL,
                ActiveSubscriptionType.ANOTHER_PLATFORM,
                ActiveSubscriptionType.NOT_FOUND_IN_OFFERINGS -> localeUtils.getLocalizedString(R.string.subscription_subscribed_button)
            }
            it.text = text
        }
    }

    private fun switchAnimated(
        viewToShow: View,
        viewToHide: View
    ) {
        // Made visible before fading in so the fade can be seen; the end action pins alpha at 1.
        viewToShow.apply {
            visibility = VISIBLE
            animate()
                .alpha(1f)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction { viewToShow.alpha = 1f }
                .start()
        }
        viewToHide.apply {
            // Stays visible while fading and turns GONE only at the end. If the views already
            // match the selection, the fades run 1 to 1 and 0 to 0, so nothing visibly changes.
            animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    viewToHide.alpha = 0f
                    viewToHide.visibility = GONE
                }
                .start()
        }
    }

    fun updateUi(
        accountSubscriptionState: AccountSubscriptionState,
        remoteConfigState: RemoteConfigState,
        eventsSink: (UiEvent) -> Unit,
        subscriptionPlans: SubscriptionPlans?,
        localeUtils: LocaleUtils
    ) {
        // Stored first because the listeners and the helpers below read these fields.
        this.eventsSink = eventsSink
        this.accountSubscriptionState = accountSubscriptionState
        this.subscriptionPlans = subscriptionPlans

        // error text
        binding.subscriptionErrorText.also {
            it.text = localeUtils.getLocalizedString(R.string.purchases_network_error_msg)
        }

        val subscriptionSelect = accountSubscriptionState.subscriptionButtonSelected
        // The selected plan's highlight fades in while the other fades out.
        when (subscriptionSelect) {
            SubscriptionSelectType.YEARLY -> {
                val showView = binding.subscriptionSelectYearlyHighlight
                val hideView = binding.subscriptionSelectMonthlyHighlight
                switchAnimated(showView, hideView)
            }
            SubscriptionSelectType.MONTHLY -> {
                val showView = binding.subscriptionSelectMonthlyHighlight
                val hideView = binding.subscriptionSelectYearlyHighlight
                switchAnimated(showView, hideView)
            }
        }

        // Mode visibility is set before the plan-dependent texts; without plans the selectors keep
        // their previous content.
        processPurchaseButtonsOrError(accountSubscriptionState, localeUtils)
        subscriptionPlans?.also { setupPurchaseButtons(remoteConfigState, it, localeUtils) }

        // Texts and visibility may have changed, so layout runs again and re-measures the tag and
        // progress bar.
        requestLayout()
    }

    private fun processPurchaseButtonsOrError(
        accountSubscriptionState: AccountSubscriptionState,
        localeUtils: LocaleUtils
    ) {
        // The backdrop shows for IN_PROGRESS and ERROR. Each group then gets true only when its
        // mode matches, so exactly one of the three lists receives true.
        val state = progressState(accountSubscriptionState)
        // background
        binding.subscriptionVariantProgressFrame.also {
            when (state) {
                PaywallProgressState.IN_PROGRESS,
                PaywallProgressState.ERROR -> it.visibility = VISIBLE
                else -> it.visibility = GONE
            }
        }
        // retry button
        binding.subscriptionRetryButton.also { button ->
            button.text = localeUtils.getLocalizedString(R.string.purchases_retry)
        }
        inProgressViews.setIsVisible(state == PaywallProgressState.IN_PROGRESS)
        errorViews.setIsVisible(state == PaywallProgressState.ERROR)
        normalViews.setIsVisible(state == PaywallProgressState.OK)
    }

    companion object {
        /**
         * Milliseconds, shared by the fade-in and the fade-out.
         */
        const val ANIMATION_DURATION = 200L
    }
}

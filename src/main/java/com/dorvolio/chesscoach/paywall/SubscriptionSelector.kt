/*
 * Shows one subscription plan option (monthly or yearly) as a tappable-looking card with a title,
 * a price line and a per-month price, and places those three children by hand in onLayout. setType
 * must run before updateUi, because updateUi reads the lateinit type and picks its texts from it.
 * setType also picks the card background. onLayout stacks the title just above the vertical centre
 * and the subtitle just below it. The per-month label sits to the right of the subtitle only when
 * both fit across the width; otherwise it is hidden.
 */
package com.dorvolio.chesscoach.paywall

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.dorvolio.chesscoach.AccountSubscriptionState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.layoutInflater
import com.dorvolio.chesscoach.databinding.SubscriptionSelectorBinding
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.paywall.SubscriptionSelectType.MONTHLY
import com.dorvolio.chesscoach.paywall.SubscriptionSelectType.YEARLY
import com.dorvolio.chesscoach.purchases.SubscriptionPlans
import com.dorvolio.chesscoach.remoteConfig.ifEnglish

class SubscriptionSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Set only through setType; calling updateUi before setType throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: SubscriptionSelectType

    /**
     * The children are inflated straight into this view group, so onLayout positions them
     * directly.
     */
    private val binding = SubscriptionSelectorBinding.inflate(context.layoutInflater(), this)

    /**
     * Inset used on both the left and right edges; half of it is also the gap between the subtitle
     * and the per-month label.
     */
    private val paddingSide = context.resources.getDimension(R.dimen.margin_large).toInt()
    private val gapBetweenTitleAndSubtitle = context.resources.getDimension(R.dimen.margin_extra_small).toInt()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are neither measured nor placed while this view is INVISIBLE or GONE.
        if (visibility != VISIBLE) return

        // Width and height come from the given bounds, so every child is placed in this view's own
        // coordinates.
        val w = r - l
        val h = b - t

        // Each child may take up to the full size here; only the layout calls below apply the side
        // insets.
        binding.subscriptionSelectTitle.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST),
        )
        binding.subscriptionSelectSubtitle.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST),
        )
        binding.subscriptionSelectPerMonth.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST),
        )

        // Title
        binding.subscriptionSelectTitle.layout(
            paddingSide,
            h / 2 - binding.subscriptionSelectTitle.measuredHeight - gapBetweenTitleAndSubtitle / 2,
            w - paddingSide,
            h / 2 - gapBetweenTitleAndSubtitle / 2,
        )

        // Subtitle and Per month
        val isPerMonthVisible = paddingSide + // left padding
                binding.subscriptionSelectSubtitle.measuredWidth +
                paddingSide / 2 + binding.subscriptionSelectPerMonth.measuredWidth + // right padding
                paddingSide <= w

        // Hiding the label here lets the subtitle use the whole width when the texts do not fit
        // side by side.
        binding.subscriptionSelectPerMonth.visibility = if (isPerMonthVisible) VISIBLE else GONE

        if (isPerMonthVisible) {
            // Example: w=300, paddingSide=24, per-month width 80 gives a subtitle right edge of
            // 300-24-80-12=184.
            binding.subscriptionSelectSubtitle.layout(
                paddingSide,
                h / 2 + gapBetweenTitleAndSubtitle / 2,
                w - paddingSide - binding.subscriptionSelectPerMonth.measuredWidth - paddingSide / 2,
                h / 2 + gapBetweenTitleAndSubtitle / 2 + binding.subscriptionSelectSubtitle.measuredHeight,
            )

            // Uses the subtitle's height for its bottom edge, so both items share one row height.
            binding.subscriptionSelectPerMonth.layout(
                w - paddingSide - binding.subscriptionSelectPerMonth.measuredWidth,
                h / 2 + gapBetweenTitleAndSubtitle / 2,
                w - paddingSide,
                h / 2 + gapBetweenTitleAndSubtitle / 2 + binding.subscriptionSelectSubtitle.measuredHeight,
            )
        } else {
            binding.subscriptionSelectSubtitle.layout(
                paddingSide,
                h / 2 + gapBetweenTitleAndSubtitle / 2,
                w - paddingSide,
                h / 2 + gapBetweenTitleAndSubtitle / 2 + binding.subscriptionSelectSubtitle.measuredHeight,
            )
        }
    }

    /**
     * Stores the plan type for updateUi and swaps the background to the drawable for that plan.
     */
    fun setType(type: SubscriptionSelectType) {
        this.type = type
        background = ContextCompat.getDrawable(
            context,
            when (type) {
                MONTHLY -> R.drawable.subscription_select_monthly_bg
                YEARLY -> R.drawable.subscription_select_yearly_bg
            }
        )
    }

    /**
     * Fills all three texts for the current type, replacing the {price} placeholder with the
     * plan's formatted price.
     */
    fun updateUi(
        remoteConfigState: RemoteConfigState,
        subscriptionPlans: SubscriptionPlans,
        accountSubscriptionState: AccountSubscriptionState,
        localeUtils: LocaleUtils,
    ) {
        when (type) {
            YEARLY -> {
                // Takes the remote title when ifEnglish gives a paywall config with a non-null
                // yearly title; otherwise it falls back to the localized string.
                binding.subscriptionSelectTitle.text =
                    remoteConfigState.remoteConfig.paywall.ifEnglish(localeUtils.currentLocale())?.yearlyButtonTitle
                        ?: localeUtils.getLocalizedString(R.string.subscription_yearly_plan)
                // Uses the "after trial" wording only while the account can still start a free
                // trial.
                val subscriptionYearlyPriceString = if (accountSubscriptionState.isFreeTrialAvailable)
                    localeUtils.getLocalizedString(R.string.subscription_yearly_price_after_trial)
                else
                    localeUtils.getLocalizedString(R.string.subscription_yearly_price)
                binding.subscriptionSelectSubtitle.text =
                    subscriptionYearlyPriceString.replace("{price}", subscriptionPlans.yearPriceInfo)
                binding.subscriptionSelectPerMonth.text =
                    localeUtils.getLocalizedString(R.string.subscription_yearly_price_per_month)
                        .replace("{price}", subscriptionPlans.yearlyPricePerMonth)
            }
            MONTHLY -> {
                binding.subscriptionSelectTitle.text =
                    remoteConfigState.remoteConfig.paywall.ifEnglish(localeUtils.currentLocale())?.monthlyButtonTitle
                        ?: localeUtils.getLocalizedString(R.string.subscription_monthly_plan)
                val subscriptionMonthlyPriceString = if (accountSubscriptionState.isFreeTrialAvailable)
                    localeUtils.getLocalizedString(R.string.subscription_monthly_price_after_trial)
                else
                    localeUtils.getLocalizedString(R.string.subscription_monthly_price)
                binding.subscriptionSelectSubtitle.text =
                    subscriptionMonthlyPriceString.replace("{price}", subscriptionPlans.monthPriceInfo)
                // The monthly per-month text uses the same monthPriceInfo as the subtitle.
                binding.subscriptionSelectPerMonth.text =
                    localeUtils.getLocalizedString(R.string.subscription_monthly_price_per_month)
                        .replace("{price}", subscriptionPlans.monthPriceInfo)
            }
        }
    }
}

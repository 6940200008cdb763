/*
 * Draws one text label centered inside itself and rebuilds its background drawable whenever its
 * kind or enabled state changes. Assigning type and calling setEnabled both go through applyStyle,
 * which reads the current type and isEnabled. The text property forwards each assignment to the
 * inflated label.
 */
package com.dorvolio.chesscoach.paywall

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.dorvolio.chesscoach.databinding.PaywallButtonBinding
import com.dorvolio.chesscoach.layoutInflater
import com.dorvolio.chesscoach.setTextAndMaybeHide
import com.dorvolio.chesscoach.views.BeautifulButtonDrawable
import com.dorvolio.chesscoach.views.BeautifulButtonType
import kotlin.properties.Delegates

class PaywallButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout's views into this group so they become its children, which onMeasure
     * walks.
     */
    private val binding = PaywallButtonBinding.inflate(context.layoutInflater(), this)

    /**
     * The observer runs after every assignment, even of the same value, and hands the new text,
     * possibly null, to the label.
     */
    var text: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        binding.paywallButtonText.setTextAndMaybeHide(newValue)
    }

    /**
     * The initializer does not run this setter, so no background is built until type is assigned
     * or setEnabled is called.
     */
    var type: PaywallButtonType = PaywallButtonType.PURCHASE
        set(value) {
            field = value
            applyStyle()
        }

    private fun applyStyle() {
        // RETRY maps to NORMAL and PURCHASE to HOME_SUBSCRIBE; the local name shadows the
        // property.
        val type = when (type) {
            PaywallButtonType.RETRY -> BeautifulButtonType.NORMAL
            PaywallButtonType.PURCHASE -> BeautifulButtonType.HOME_SUBSCRIBE
        }
        background = BeautifulButtonDrawable(context, type, isEnabled)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // View.setForeground exists only from API 23, so older devices get no theme touch-feedback
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            foreground = ContextCompat.getDrawable(context, outValue.resourceId)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t

        with(binding.paywallButtonText) {
            // Measured EXACTLY at the button's size, so the centering spans the whole button:
            // width 300, height 100 gives 0, 0, 300, 100.
            measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
            )
            layout(
                width / 2 - measuredWidth / 2,
                height / 2 - measuredHeight / 2,
                width / 2 + measuredWidth / 2,
                height / 2 + measuredHeight / 2,
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        children.forEach { child ->
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        applyStyle()
    }
}

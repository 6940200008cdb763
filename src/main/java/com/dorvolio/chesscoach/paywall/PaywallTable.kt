/*
 * Draws a fixed six-row comparison table with a label column and free and premium columns.
 * onLayout derives the row height and column widths from its own size, places a highlight behind
 * the premium column below the header, then calls lineLayout once per row with only the labels,
 * check marks and separator that row has. Only text labels are measured; check marks, lines and
 * the highlight get bounds directly.
 */
package com.dorvolio.chesscoach.paywall

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.databinding.PaywallTableBinding
import com.dorvolio.chesscoach.layoutInflater
import kotlin.math.max

class PaywallTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout's views into this group as its children.
     */
    private val binding = PaywallTableBinding.inflate(context.layoutInflater(), this)
    /**
     * Extra width on each side of the premium header text when sizing the highlight.
     */
    private val paddingForHighlight = context.resources.getDimension(R.dimen.margin_extra_small).toInt()

    // Lays out one table row: the labels centered in their columns, the check marks and the separator line below.
    private fun lineLayout(
        labelLeft: TextView? = null,
        labelFree: TextView? = null,
        labelPremium: TextView? = null,
        checkMarkFreeImageView: ImageView? = null,
        checkMarkPremiumImageView: ImageView? = null,
        horizontalLine: View? = null,
        top: Int,
        firstColumnWidth: Int,
        freeColumnWidth: Int,
        premiumColumnWidth: Int,
        lineHeight: Int,
        checkMarkSize: Int
    ) {
        // Measured AT_MOST within the first column but laid out across its full width, so only the
        // vertical position depends on the measured size.
        labelLeft?.let { textView ->
            textView.measure(
                MeasureSpec.makeMeasureSpec(firstColumnWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.AT_MOST),
            )
            textView.layout(
                0,
                top + lineHeight / 2 - textView.measuredHeight / 2,
                firstColumnWidth,
                top + lineHeight / 2 + textView.measuredHeight / 2,
            )
        }
        // Centered in the free column at its measured size: with a 200 px first column, a 100 px
        // free column and a 60 px label it spans 220..280.
        labelFree?.let { textView ->
            textView.measure(
                MeasureSpec.makeMeasureSpec(freeColumnWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.AT_MOST),
            )
            textView.layout(
                firstColumnWidth + freeColumnWidth / 2 - textView.measuredWidth / 2,
                top + lineHeight / 2 - textView.measuredHeight / 2,
                firstColumnWidth + freeColumnWidth / 2 + textView.measuredWidth / 2,
                top + lineHeight / 2 + textView.measuredHeight / 2,
            )
        }
        // Same centering in the premium column, offset by both preceding column widths.
        labelPremium?.let { textView ->
            textView.measure(
                MeasureSpec.makeMeasureSpec(premiumColumnWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.AT_MOST),
            )
            textView.layout(
                firstColumnWidth + freeColumnWidth + premiumColumnWidth / 2 - textView.measuredWidth / 2,
                top + lineHeight / 2 - textView.measuredHeight / 2,
                firstColumnWidth + freeColumnWidth + premiumColumnWidth / 2 + textView.measuredWidth / 2,
                top + lineHeight / 2 + textView.measuredHeight / 2,
            )
        }
        // Check marks are not measured; each is a square of checkMarkSize centered in its column
        // and row.
        checkMarkFreeImageView?.layout(
            firstColumnWidth + freeColumnWidth / 2 - checkMarkSize / 2,
            top + lineHeight / 2 - checkMarkSize / 2,
            firstColumnWidth + freeColumnWidth / 2 + checkMarkSize / 2,
            top + lineHeight / 2 + checkMarkSize / 2,
        )
        checkMarkPremiumImageView?.layout(
            firstColumnWidth + freeColumnWidth + premiumColumnWidth / 2 - checkMarkSize / 2,
            top + lineHeight / 2 - checkMarkSize / 2,
            firstColumnWidth + freeColumnWidth + premiumColumnWidth / 2 + checkMarkSize / 2,
            top + lineHeight / 2 + checkMarkSize / 2,
        )
        // One pixel tall along the row's bottom edge, spanning all three columns.
        horizontalLine?.layout(
            0,
            top + lineHeight - 1,
            firstColumnWidth + freeColumnWidth + premiumColumnWidth,
            top + lineHeight,
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Layout reruns only when this view's bounds change; a later label change at the same size
        // keeps the old positions.
        if (!changed) return
        val width = r - l
        val height = b - t
        // Six rows share the height divided by 6.2, leaving a strip under the last row. For width
        // 400 and height 620: lineHeight 100, columns 200, 100 and 100, check marks 60, rows
        // starting at 0 through 500 and ending at 600.
        val lineHeight = (height / 6.2).toInt()
        val firstColumnWidth = width / 2
        val freeColumnWidth = width / 4
        val premiumColumnWidth = width / 4
        val checkMarkSize = (lineHeight * 0.6).toInt()
        // Measured here, before its row is laid out, because its width sizes the highlight.
        binding.subscriptionTablePremium.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST),
        )
        // The highlight behind the premium column is at least as wide as the column itself.
        val highlightWidth = max(binding.subscriptionTablePremium.measuredWidth + 2 * paddingForHighlight, freeColumnWidth)
        // Centered on the premium column, from the bottom of the header row to the view's bottom.
        // Example: an 80 px header with 4 px padding gives 88, below the 100 px column, so the
        // highlight spans 300..400 across and 100..620 down.
        binding.subscriptionHighlight.layout(
            firstColumnWidth + freeColumnWidth + premiumColumnWidth / 2 - highlightWidth / 2,
            lineHeight,
            firstColumnWidth + freeColumnWidth + premiumColumnWidth / 2 + highlightWidth / 2,
            height,
        )
        // Header row: column titles only, no left label and no separator.
        lineLayout(
            labelFree = binding.subscriptionTableFree,
            labelPremium = binding.subscriptionTablePremium,
            top = 0,
            firstColumnWidth = firstColumnWidth,
            freeColumnWidth = freeColumnWidth,
            premiumColumnWidth = premiumColumnWidth,
            lineHeight = lineHeight,
            checkMarkSize = checkMarkSize,
        )
        // First feature row, the only one with a check mark in both columns.
        lineLayout(
            labelLeft = binding.subscriptionTablePlay,
            checkMarkFreeImageView = binding.subscriptionCheckMark1,
            checkMarkPremiumImageView = binding.subscriptionCheckMark2,
            horizontalLine = binding.subscriptionLine1,
            top = lineHeight,
            firstColumnWidth = firstColumnWidth,
            freeColumnWidth = freeColumnWidth,
            premiumColumnWidth = premiumColumnWidth,
            lineHeight = lineHeight,
            checkMarkSize = checkMarkSize,
        )
        // The following rows carry only a premium check mark, each with a separator below.
        lineLayout(
            labelLeft = binding.subscriptionTableTrain,
            checkMarkPremiumImageView = binding.subscriptionCheckMark3,
            horizontalLine = binding.subscriptionLine2,
            top = lineHeight * 2,
            firstColumnWidth = firstColumnWidth,
            freeColumnWidth = freeColumnWidth,
            premiumColumnWidth = premiumColumnWidth,
            lineHeight = lineHeight,
            checkMarkSize = checkMarkSize,
        )
        lineLayout(
            labelLeft = binding.subscriptionTableCoaching,
            checkMarkPremiumImageView = binding.subscriptionCheckMark4,
            horizontalLine = binding.subscriptionLine3,
            top = lineHeight * 3,
            firstColumnWidth = firstColumnWidth,
            freeColumnWidth = freeColumnWidth,
            premiumColumnWidth = premiumColumnWidth,
            lineHeight = lineHeight,
            checkMarkSize = checkMarkSize,
        )
        lineLayout(
            labelLeft = binding.subscriptionTableLessons,
            checkMarkPremiumImageView = binding.subscriptionCheckMark5,
            horizontalLine = binding.subscriptionLine4,
            top = lineHeight * 4,
            firstColumnWidth = firstColumnWidth,
            freeColumnWidth = freeColumnWidth,
            premiumColumnWidth = premiumColumnWidth,
            lineHeight = lineHeight,
            checkMarkSize = checkMarkSize,
        )
        // The last row has no separator.
        lineLayout(
            labelLeft = binding.subscriptionTableHints,
            checkMarkPremiumImageView = binding.subscriptionCheckMark6,
            top = lineHeight * 5,
            firstColumnWidth = firstColumnWidth,
            freeColumnWidth = freeColumnWidth,
            premiumColumnWidth = premiumColumnWidth,
            lineHeight = lineHeight,
            checkMarkSize = checkMarkSize,
        )
    }
}

/*
 * A FrameLayout that inflates one menu row layout and fills it in through setup. setup sets a
 * black label and appends a green "current" marker when the row is selected. It also sets a text
 * size from the MenuItemType, an optional click handler, a divider shown only for ITEM rows and a
 * numeric badge. ResourceResolver calls are delegated to a resolver built from the context's
 * resources. setup returns the view itself, so calls can be chained.
 */
package com.dorvolio.chesscoach.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dorvolio.chesscoach.Badge
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.helpers.ResourceResolver
import com.dorvolio.chesscoach.helpers.StringOrResource
import com.dorvolio.chesscoach.helpers.getResolver

class MenuItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ResourceResolver by context.resources.getResolver() {

    init {
        View.inflate(context, R.layout.view_menu_item, this)
    }

    fun setup(
            type: MenuItemType = MenuItemType.ITEM,
            content: StringOrResource? = null,
            isCurrentlySelected: Boolean? = null,
            badge: Int = 0,
            onClickAction: (() -> Unit)? = null
    ) = apply {
        // A null content gives an empty label, but the marker, size, divider and badge steps still
        // run.
        val textStr = content?.getString(context) ?: ""

        val str = SpannableString(textStr)
        val color = ContextCompat.getColor(context, R.color.black)
        val colorSpan = ForegroundColorSpan(color)
        str.setSpan(colorSpan, 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.titleTv).text = str

        // Null counts as not selected. The marker is appended after the label text is set, so it
        // follows it, for example the label then a space and the menu_current string in green.
        if (isCurrentlySelected ?: false) {
            val curGreenArrow = SpannableString(" " + context.getString(R.string.menu_current))
            val greenArrowColor = ContextCompat.getColor(context, R.color.green_arrow)
            val greenArrowColorSpan = ForegroundColorSpan(greenArrowColor)
            curGreenArrow.setSpan(greenArrowColorSpan, 0, curGreenArrow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.titleTv).append(curGreenArrow)
        }

        // getDimension already returns pixels, so the unit must be PX. Using SP here would scale
        // the size a second time.
        findViewById<TextView>(R.id.titleTv).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(type.textSizeRes))

        // With no action passed, any listener set by an earlier setup call on this view stays
        // attached.
        if (onClickAction != null) {
            findViewById<LinearLayout>(R.id.menuItemLayout).setOnClickListener({ onClickAction() })
        }
        findViewById<View>(R.id.divider).isVisible = type == MenuItemType.ITEM
        // A count of zero or below hides the badge, though its text is still set, for example to
        // "0".
        findViewById<Badge>(R.id.achievementsBadge).isVisible = badge > 0
        findViewById<Badge>(R.id.achievementsBadge).text = badge.toString()
    }
}

/*
 * A clickable text span that passes its DrWolfLink to the callback when tapped, and draws its
 * underline in a color and thickness read from resources once, at construction.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

class ColoredUnderlineSpan(
    context: Context,
    private val onLinkClick: (DrWolfLink) -> Unit,
    private val drWolfLink: DrWolfLink
) : ClickableSpan() {

    @ColorInt
    private val underlineColor: Int = ResourcesCompat.getColor(context.resources, R.color.redWatery, null)
    private val underlineThickness: Float = context.resources.getDimension(R.dimen.underline_width)

    override fun onClick(widget: View) {
        onLinkClick.invoke(drWolfLink)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // TextPaint's underlineColor and underlineThickness setters exist only from API 29, so
        // older devices get ClickableSpan's default link color and underline instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textPaint.underlineThickness = underlineThickness
            textPaint.underlineColor = underlineColor
        } else {
            super.updateDrawState(textPaint)
        }

    }
}

/*
 * Draws a filled, anti-aliased circle in the badge colour, sized from the view's height, with the
 * text property centred over it in white. Both paints are built once in init, and onDraw only
 * reads them.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat

class Badge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

  var text by invalidateOnSet("")
  private val paintCircle: Paint
  private val paintText: Paint

  init {
    paintCircle = Paint().apply {
      color = resources.getColor(R.color.badgeColor)
      style = Paint.Style.FILL
      isAntiAlias = true
    }

    paintText = Paint().apply {
      color = resources.getColor(R.color.white)
      // The text size is 60% of the badge-size dimension. For example, a 40px dimension gives 24px
      // text.
      textSize = resources.getDimension(R.dimen.achievements_badge_size) * 0.6f
      textAlign = Paint.Align.CENTER
      typeface = ResourcesCompat.getFont(context, R.font.arbutus_slab)
      isAntiAlias = true
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // The frame stroke is subtracted before halving so the circle stays inside the view. For
    // example, height 100 and stroke 4 give radius 48. Only height is used, so on a wider view the
    // circle keeps the height-based size and is centred horizontally.
    val radius = (height - resources.getDimension(R.dimen.frame_stroke)) / 2f;
    canvas.drawCircle(width / 2f, height / 2f, radius, paintCircle)
    canvas.drawCenteredText(text, 0f, 0f, width.toFloat(), height.toFloat(), paintText)
  }
}

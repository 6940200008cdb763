/*
 * Draws a dark overlay with a circular hole around a highlighted rectangle given in screen
 * coordinates. It also keeps touch-down events inside that rectangle unconsumed so they can reach
 * the views below. setHighlightRect stores the area and triggers a redraw. onDraw and the touch
 * check both shift the area into view-local coordinates with getLocationOnScreen.
 */
package com.dorvolio.chesscoach

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import kotlin.math.min

class ShowcaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Extra radius added beyond half of the area's shorter side.
     */
    private val showcaseIncreaseCircle = context.resources.getDimension(R.dimen.showcase_area_extension)
    private val semiBlackColor = ResourcesCompat.getColor(context.resources, R.color.showcase_transparent_black, null)
    private val transparentPaint = Paint().also { it.color = Color.TRANSPARENT }
    private val pathCircle = Path()
    /**
     * Reused buffer that getLocationOnScreen fills with this view's screen x and y, so no array is
     * allocated per draw or touch.
     */
    private val screenCoords = intArrayOf(0, 0)

    private var showcaseArea: ShowcaseArea? = null

    /**
     * Touch x and y are view-local, so the area's edges are shifted by this view's screen offset.
     * For example, left 300 with the view at x 100 gives a local left of 200. Edges are exclusive.
     * With no area set, every point counts as inside.
     */
    private fun isClickInsideShowcase(x: Float, y: Float): Boolean {
        showcaseArea?.let { showcase ->
            getLocationOnScreen(screenCoords) // loads the screen coordinates for this view
            val xDif = screenCoords[0]
            val yDif = screenCoords[1]
            // Returns true if the touch was inside of the highlighted area dimens.
            return (x > showcase.left - xDif
                    && x < showcase.right - xDif
                    && y > showcase.top - yDif
                    && y < showcase.bottom - yDif)

        } ?: return true
    }

    /**
     * With no area set, the inside check returns true, so down events are not consumed either.
     */
    @SuppressLint("clickableViewAccessibility")
    private fun setupTouchListener() {
        // A down event inside the showcase area is passed to the underlying components,
        // every other event is consumed by this view.
        setOnTouchListener { _, event ->
            event.actionMasked != MotionEvent.ACTION_DOWN || !isClickInsideShowcase(event.x, event.y)
        }
    }

    override fun onDraw(canvas: Canvas) {
        showcaseArea?.let { showcase ->
            getLocationOnScreen(screenCoords)
            val xDif = screenCoords[0]
            val yDif = screenCoords[1]
            val cHeight = showcase.bottom - showcase.top
            val cx = (showcase.left - xDif) + (showcase.right - showcase.left) / 2f
            // The centre is raised by a twenty-fifth of the height. For example, top 100, bottom
            // 200 and a view at y 0 give cy = 100 + 50 - 4 = 146.
            val cy = (showcase.top - yDif) + cHeight / 2f - cHeight / 25

            // Half the shorter side plus the extension makes the circle span at least the area's
            // short side.
            val cRadius =
                min(
                    showcase.right - showcase.left,
                    showcase.bottom - showcase.top
                ) / 2 + showcaseIncreaseCircle

            // The path is reused, so it is reset on each draw to keep circles from earlier frames
            // from piling up.
            pathCircle.reset()
            pathCircle.addCircle(cx, cy, cRadius, Path.Direction.CW)
            // INVERSE_EVEN_ODD makes the path cover everything outside the circle, so clipping to
            // it and filling with the dark colour leaves the circle uncovered.
            pathCircle.fillType = Path.FillType.INVERSE_EVEN_ODD
            canvas.drawCircle(cx, cy, cRadius, transparentPaint)
            canvas.drawPath(pathCircle, transparentPaint)
            canvas.clipPath(pathCircle)
            canvas.drawColor(semiBlackColor)
        }
    }

    init {
        setupTouchListener()
    }

    /**
     * If no position is defined, the showcase view will be hidden, otherwise it will show the highlighted area.
     */
    fun setHighlightRect(showcaseArea: ShowcaseArea?) {
        this.showcaseArea = showcaseArea
        // Schedules onDraw, which draws the overlay for the new area or draws nothing when it is
        // null.
        invalidate()
    }
}

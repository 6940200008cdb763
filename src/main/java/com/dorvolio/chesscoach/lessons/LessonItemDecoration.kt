/*
 * Draws lesson progress markers beneath the lessons list items. For each visible child whose view
 * type is 1, it places a status circle in the tile's upper part and, in a two-column layout, a
 * dashed line from that circle to the next child's circle. Circle positions come from the child's
 * bounds and the parity of its index within its section, so alternate tiles mirror their marker
 * left and right. The adapter and layout manager are read from the list passed at construction,
 * while the drawables and paint are built once and reused every frame.
 */
package com.dorvolio.chesscoach.lessons

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorvolio.chesscoach.LessonsItem
import com.dorvolio.chesscoach.LessonsLayoutManager
import com.dorvolio.chesscoach.R

class LessonItemDecoration(
    private val context: Context,
    private val lessonsRecyclerView: LessonsRecyclerView
) : RecyclerView.ItemDecoration() {

    /**
     * Status icons, one per progress state; a missing resource leaves the field null and that
     * state's circle is simply not drawn.
     */
    private val inNotStartedCircleDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_d_not_started)
    private val inProgressCircleDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_d_inprogress)
    private val inDoneCircleDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_d_done)

    /**
     * Dashed stroke for the connector. Sizes are in dp and converted with toPx, so at density 2 it
     * draws a 2px-wide line of 2px dashes with 6px gaps.
     */
    private val dottedLineStrokePaint = Paint().apply {
        color = ResourcesCompat.getColor(context.resources, R.color.lesson_dotted_line_color, null)
        style = Paint.Style.STROKE
        strokeWidth = LINE_WIDTH.toPx()
        pathEffect = DashPathEffect(floatArrayOf(DASH_LENGTH.toPx(), DASH_GAP.toPx()), 0f)
        isAntiAlias = true
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        (lessonsRecyclerView.adapter as? LessonsAdapter)?.let { mainAdapter ->
            for (index in 0 until parent.childCount) {
                // A null child or an unplaced position is skipped, so later children still get
                // their circle and line this frame.
                val childView: View = parent.getChildAt(index) ?: continue
                val adapterPosition = parent.getChildAdapterPosition(childView)

                if (adapterPosition == RecyclerView.NO_POSITION) continue

                // View type 1 is a lesson tile
                if (mainAdapter.getItemViewType(adapterPosition) == 1) {
                    // The cast relies on view type 1 only being reported for tile items.
                    val lessonTile: LessonsItem.LessonsTileItem =
                        mainAdapter[adapterPosition] as LessonsItem.LessonsTileItem
                    val isEven: Boolean = lessonTile.indexInSection % 2 == 0

                    val viewRectF = childView.toRectF()
                    // Throws ClassCastException if the list uses any other layout manager.
                    val layoutManager = lessonsRecyclerView.layoutManager as LessonsLayoutManager
                    val columnsCount = layoutManager.columnsCount
                    val circleCenterPointF =
                        viewRectF.progressCircleCenterPointF(columnsCount, isEven)

                    // Only two-column layouts connect tiles. The next child's circle is placed
                    // with the opposite parity to this tile rather than from its own index.
                    val nextChildView = if (columnsCount == 2) parent.getChildAt(index + 1) else null
                    if (nextChildView != null) {
                        val nextChildAdapterPosition =
                            parent.getChildAdapterPosition(nextChildView)
                        if (nextChildAdapterPosition != RecyclerView.NO_POSITION &&
                            mainAdapter.getItemViewType(nextChildAdapterPosition) == 1) {
                            val nextChildViewRectF = nextChildView.toRectF()
                            val nextCircleCenterPointF =
                                nextChildViewRectF.progressCircleCenterPointF(columnsCount, !isEven)
                            // The line is drawn before this tile's circle, and the next tile's
                            // circle is drawn on a later pass, so both circles cover the line's
                            // ends.
                            c.drawLine(
                                circleCenterPointF.x,
                                circleCenterPointF.y,
                                nextCircleCenterPointF.x,
                                nextCircleCenterPointF.y,
                                dottedLineStrokePaint
                            )
                        }
                    }

                    drawProgressCircle(c, lessonTile, circleCenterPointF)
                }
            }
        }
    }

    private fun drawProgressCircle(
        c: Canvas,
        item: LessonsItem.LessonsTileItem,
        circleCenterPointF: PointF
    ) {
        // The rect reaches a full diameter on each side of the centre, so the icon box is twice
        // the dimension: a 24px value centred at (320,180) gives Rect(296,156,344,204).
        val diameter = context.resources.getDimension(R.dimen.progress_circle_size)
        val circleBounds = Rect(
            (circleCenterPointF.x - diameter).toInt(),
            (circleCenterPointF.y - diameter).toInt(),
            (circleCenterPointF.x + diameter).toInt(),
            (circleCenterPointF.y + diameter).toInt()
        )
        // everCompleted wins over isStarted, so a finished lesson keeps the done icon even if it
        // is also marked started.
        val drawable = when {
            item.everCompleted -> inDoneCircleDrawable
            item.isStarted -> inProgressCircleDrawable
            else -> inNotStartedCircleDrawable
        }
        drawable?.bounds = circleBounds
        drawable?.draw(c)
    }

    /**
     * Both offsets scale with tile width, including the vertical one. Width 400 at left 0 and top
     * 100 gives (320,180), or (80,180) for an odd index in two columns.
     */
    private fun RectF.progressCircleCenterPointF(columnsCount: Int, isEven: Boolean): PointF =
        PointF(
            if (columnsCount == 2 && !isEven)
                centerX() - CIRCLE_OFFSET_X * width()
            else
                centerX() + CIRCLE_OFFSET_X * width(),
            top + CIRCLE_OFFSET_Y * width()
        )

    /**
     * Converts dp to pixels using the display density.
     */
    private fun Float.toPx(): Float = this * context.resources.displayMetrics.density

    /**
     * Uses the view's layout bounds in parent coordinates, so translation offsets are not
     * reflected.
     */
    private fun View.toRectF(): RectF = RectF(
        this.left.toFloat(),
        this.top.toFloat(),
        this.right.toFloat(),
        this.bottom.toFloat()
    )

    /**
     * Offsets are fractions of tile width; line and dash sizes are in dp.
     */
    companion object {
        private const val CIRCLE_OFFSET_Y = 0.2f
        private const val CIRCLE_OFFSET_X = 0.3f

        private const val LINE_WIDTH = 1f
        private const val DASH_LENGTH = 1f
        private const val DASH_GAP = 3f
    }
}

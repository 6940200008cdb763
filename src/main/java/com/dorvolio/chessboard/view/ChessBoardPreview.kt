/*
 * Read-only board view that draws a position with a painter and sizes itself through
 * CBPreviewDelegate. On each size change the delegate recomputes the square size and the optional
 * rounded-corner clip path is rebuilt for the new bounds. onDraw then hands the square size,
 * current position, orientation and theme to the painter. The painter is given a lambda returning
 * the current clip path, so a rebuild needs no new painter. In the layout editor nothing is
 * painted and size changes are ignored.
 */
package com.dorvolio.chessboard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.di.getChessboardTheme
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.view.painters.CBPreviewPainters
import com.dorvolio.chessboard.vm.movesinput.DisplayPosition

class ChessBoardPreview
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), CBPreviewState {

    // Assigned in init from the fillWidth XML attribute; onMeasure, onSizeChanged and onDraw rely
    // on it.
    lateinit var delegate: CBPreviewDelegate
    var theme: ChessBoardTheme by invalidateOnSet(getChessboardTheme(context))

    override var position: DisplayPosition? by invalidateOnSet(null)
    override var flipBoard: Boolean by invalidateOnSet(false)

    val density = resources.displayMetrics.density

    /**
     * Rounding of the ChessBoard corners (only for ChessBoardPreview)
     */
    private var cornerRadius: Float? = null
    private var boardClipPath: Path? = null

    // Initialized before the init block runs; the edit-mode painter is a no-op, so the layout
    // editor shows an empty view.
    var painter: CBPainter = if (isInEditMode) {
        object : CBPainter {
            override fun onDraw(
                canvas: Canvas,
                flipBoard: Boolean,
                density: Float,
                squareSize: Float,
                board: Board?,
                theme: ChessBoardTheme,
            ) {
            }
        }
    } else {
        CBPreviewPainters { boardClipPath }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChessBoardPreview, 0, 0)
        val fillWidth = if (typedArray.hasValue(R.styleable.ChessBoardPreview_fillWidth)) {
            typedArray.getBoolean(R.styleable.ChessBoardPreview_fillWidth, false)
        } else {
            false
        }
        // fillWidth stays false unless the attribute is set.
        delegate = CBPreviewDelegate(fillWidth = fillWidth)
        typedArray.recycle()
    }

    // Uses the current width and height, so it runs after every size change as well as after a
    // radius change; a null radius leaves no clip path.
    private fun rebuildClipPath() {
        boardClipPath = cornerRadius?.let { radius ->
            Path().apply { addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW) }
        }
    }

    /**
     * simple [Position] representation of [position]
     */
    val simplePosition: Position<*>?
        get() = position?.position

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawFilter = delegate.drawFilter

        // Square size comes from the delegate's last resize; board is null when no position is
        // set.
        painter.onDraw(
            canvas = canvas,
            flipBoard = flipBoard,
            density = density,
            squareSize = delegate.squareSize,
            board = position?.position?.board,
            theme = theme,
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (w, h) = delegate.measureDimension(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(newW: Int, newH: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(newW, newH, oldW, oldH)
        // In edit mode the delegate never learns the size, so its square size stays 0.
        if (isInEditMode) return

        delegate.onSizeChanged(newW, newH, resources.displayMetrics.density)
        rebuildClipPath()
        invalidate()
    }

    fun setCornerRadius(radiusResId: Int) {
        setCornerRadius(context.resources.getDimension(radiusResId))
    }

    fun setCornerRadius(radius: Float?) {
        this.cornerRadius = radius
        rebuildClipPath()
        invalidate()
    }

    fun setSimplePosition(value: Position<*>?) {
        position = value?.let { DisplayPosition(value, null, true) }
    }
}

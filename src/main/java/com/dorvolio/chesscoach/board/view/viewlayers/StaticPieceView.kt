/*
 * Full-size layer view that draws the board's pieces and then any overlays. It reads the board,
 * theme, flip state and square size from its parent on every draw.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainter

internal class StaticPieceView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : CBMatchParentLayerView(context, attrs, defStyleAttr) {

	/**
	 * Must be assigned before the first draw, or the lateinit access in onDraw throws. It is
	 * handed to the pieces painter on each draw.
	 */
	internal lateinit var squareAnimationStateChecker: CBViewPiecesPainter.SquareAnimationStateChecker

	/**
	 * Read again on each access, so drawing always uses the current parent.
	 */
	private val parentBoardView: CBLayerParent get() = parent

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		val drawDelegate = parentBoardView.drawDelegate
		// The filter is set before either painter runs, so pieces and overlays share the
		// delegate's filter.
		canvas.setDrawFilter(drawDelegate.drawFilter)
		parentBoardView.piecesPainter.onDraw(
			context,
			canvas,
			parentBoardView.flipBoard,
			drawDelegate.squareSize,
			parentBoardView.board,
			parentBoardView.theme,
			parentBoardView.isBlackPawnStars,
			squareAnimationStateChecker = squareAnimationStateChecker,
		)

		// Drawn after the pieces so overlays appear above them. This step is skipped when the
		// parent has no overlays painter.
		parentBoardView.overlaysPainter?.onDraw(
			context,
			canvas,
			parentBoardView.flipBoard,
			parentBoardView.density,
			drawDelegate.squareSize,
			parentBoardView.board,
			parentBoardView.theme,
			parentBoardView.isBlackPawnStars
		)
	}
}

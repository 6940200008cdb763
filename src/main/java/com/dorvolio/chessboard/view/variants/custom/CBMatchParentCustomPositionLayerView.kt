package com.dorvolio.chessboard.view.variants.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Layers extending this always take the host board's resolved size.
 */
abstract class CBMatchParentCustomPositionLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Must be set before measuring or drawing; reading it unassigned throws.
     */
    lateinit var parent: CBCustomPositionLayerParent

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always take the size resolved by the parent board, ignoring the measure specs
        setMeasuredDimension(parent.resolvedWidth, parent.resolvedHeight)
    }
}

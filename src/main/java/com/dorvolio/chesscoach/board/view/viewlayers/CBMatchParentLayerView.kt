package com.dorvolio.chesscoach.board.view.viewlayers

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class CBMatchParentLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Must be set before the first measure or draw, or reading it throws.
     */
    lateinit var parent: CBLayerParent

    /**
     * The measure specs are ignored, so the layer is always exactly as big as the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // it will be drawn in different layers, so need to force
        // different views to be match parent
        setMeasuredDimension(parent.resolvedWidth, parent.resolvedHeight)
    }
}

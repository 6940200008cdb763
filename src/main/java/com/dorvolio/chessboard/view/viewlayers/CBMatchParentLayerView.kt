package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A subclass hierarchy of [View] that should match the resolved size of their [CBLayerParent].
 * Prevents that we need to implement `onMeasure` for all of them.
 */
abstract class CBMatchParentLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Must be assigned before the first measure or draw, or access throws.
     */
    lateinit var parent: CBLayerParent

    /**
     * Ignores the specs given by the layout and always takes the parent's resolved size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(parent.resolvedWidth, parent.resolvedHeight)
    }
}

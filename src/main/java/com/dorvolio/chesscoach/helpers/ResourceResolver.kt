package com.dorvolio.chesscoach.helpers

import android.content.res.Resources
import android.util.TypedValue

/**
 * Unit conversions against one Resources' display metrics, for classes that delegate to it.
 */
interface ResourceResolver {
    /**
     * This many density-independent pixels in pixels, e.g. 3f.dp is 9 px at density 3.
     */
    val Float.dp: Float
}

fun Resources.getResolver(): ResourceResolver = object : ResourceResolver {
    override val Float.dp: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, displayMetrics)
}

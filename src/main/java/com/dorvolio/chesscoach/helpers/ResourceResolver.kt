package com.dorvolio.chesscoach.helpers

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts sizes with the display metrics of the resources it was built from.
 */
interface ResourceResolver {
    val Float.dp: Float
}

fun Resources.getResolver(): ResourceResolver {
    val metrics = displayMetrics
    return object : ResourceResolver {
        override val Float.dp: Float
            get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics)
    }
}

/*
 * Supplies fallback values for the chessboard view: an invalid-move listener that logs, plus
 * colors, a font size and icons read from the library's Android resources through the given
 * Context. Each function reads its resource anew on every call, and no value is cached here.
 */
package com.dorvolio.chessboard.di

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dorvolio.chessboard.view.R
import com.dorvolio.chessboard.vm.listeners.CBInvalidMoveListener
import com.dorvolio.chessboard.vm.listeners.CBInvalidMoveLogError

object CBModuleDefaults {
    /**
     * Returns CBInvalidMoveLogError as is, without building a new listener per call.
     */
    fun logInvalidMoves(): CBInvalidMoveListener{
        return CBInvalidMoveLogError
    }

    /**
     * Colors come back as packed ARGB ints, resolved against the Context's current theme and
     * configuration.
     */
    fun highlightColor(context: Context): Int = ContextCompat.getColor(context, R.color.highlight_green_default)
    fun coordinateColorDark(context: Context): Int = ContextCompat.getColor(context, R.color.coordinate_green_default_dark)
    fun coordinateColorLight(context: Context): Int = ContextCompat.getColor(context, R.color.coordinate_green_default_light)
    fun moveToIndicatorColor(context: Context): Int = ContextCompat.getColor(context, R.color.move_to_indicator_color)
    fun hintArrowColor(context: Context): Int = ContextCompat.getColor(context, R.color.move_hint_arrow)
    fun keyPositionHighlightColor(context: Context): Int = ContextCompat.getColor(context, R.color.key_square_green)
    fun cbBackgroundWhite(context: Context): Int = ContextCompat.getColor(context, R.color.chessboard_fallback_white_square_bg)
    fun cbBackgroundBlack(context: Context): Int = ContextCompat.getColor(context, R.color.chessboard_fallback_black_square_bg)
    /**
     * getDimension converts the dimen resource to pixels for the current display metrics, so the
     * result may be fractional.
     */
    fun coordinateFont(context: Context): Float = context.resources.getDimension(R.dimen.chessboard_coordinates_font_size)
    fun premovesHighlightColor(context: Context): Int = ContextCompat.getColor(context, R.color.highlight_red_default)
    fun correctHighlightColor(context: Context): Int = ContextCompat.getColor(context, R.color.highlight_green_correct)
    fun incorrectHighlightColor(context: Context): Int = ContextCompat.getColor(context, R.color.highlight_red_incorrect)
    fun moveClassificationShadowColor(context: Context): Int = ContextCompat.getColor(context, R.color.move_classification_shadow)
    /**
     * The !! turns a missing drawable, which getDrawable reports as null, into a
     * NullPointerException at call time instead of a nullable result.
     */
    fun correctDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.ic_cb_correct)!!
    fun incorrectDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.ic_cb_incorrect)!!
    fun tryAgainDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, R.drawable.ic_cb_retry)!!
}

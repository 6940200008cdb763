/*
 * Implements CBResources with every value defaulting to a CBModuleDefaults lookup on the given
 * context, while any single color, drawable or font size can be overridden by named argument. Each
 * default except the coordinate font size is computed once, at construction; the font size is
 * wrapped in a lambda, so CBModuleDefaults.coordinateFont runs again on every call of the
 * provider.
 */
package com.dorvolio.chessboard.themes

import android.content.Context
import android.graphics.drawable.Drawable
import com.dorvolio.chessboard.di.CBModuleDefaults

/**
 * The context is read only by the default-argument expressions and is not kept as a property, so
 * passing every argument leaves it unused.
 */
class DefaultResources(
    context: Context,
    override val legalMovesHighlightColor: Int = CBModuleDefaults.highlightColor(context),
    override val coordinateColorDark: Int = CBModuleDefaults.coordinateColorDark(context),
    override val coordinateColorLight: Int = CBModuleDefaults.coordinateColorLight(context),
    override val moveToIndicatorColor: Int = CBModuleDefaults.moveToIndicatorColor(context),
    override val hintArrowColor: Int = CBModuleDefaults.hintArrowColor(context),
    override val keyPositionsHighlightColor: Int = CBModuleDefaults.keyPositionHighlightColor(context),
    override val boardWhiteBg: Int = CBModuleDefaults.cbBackgroundWhite(context),
    override val boardBlackBg: Int = CBModuleDefaults.cbBackgroundBlack(context),
    override val coordinateFontSizeProvider: () -> Float = {
        CBModuleDefaults.coordinateFont(context)
    },
    override val premovesHighlightColor: Int = CBModuleDefaults.premovesHighlightColor(context),
    override val correctMoveColor: Int =
        CBModuleDefaults.correctHighlightColor(context),
    override val incorrectMoveColor: Int =
        CBModuleDefaults.incorrectHighlightColor(context),
    override val shadowColor: Int = CBModuleDefaults.moveClassificationShadowColor(context),
    override val correctMoveDrawable: Drawable = CBModuleDefaults.correctDrawable(context),
    override val incorrectMoveDrawable: Drawable = CBModuleDefaults.incorrectDrawable(context),
    override val tryAgainDrawable: Drawable = CBModuleDefaults.tryAgainDrawable(context)
) : CBResources {

}

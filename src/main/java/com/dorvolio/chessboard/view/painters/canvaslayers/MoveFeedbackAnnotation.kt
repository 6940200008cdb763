/*
 * Marks functions and parameters; it is kept at runtime, so reflection can read it.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

@kotlin.annotation.Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class MoveFeedbackAnnotation

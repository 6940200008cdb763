/*
 * Closed set of feedback kinds: all but ANALYSIS are singletons, and ANALYSIS carries a colour int
 * and a drawable.
 */
package com.dorvolio.entities

sealed class FeedbackType {
    object NONE: FeedbackType()
    object MOVE: FeedbackType()
    object CAPTURE: FeedbackType()
    object CORRECT: FeedbackType()
    object RETRY: FeedbackType()
    object INCORRECT: FeedbackType()
    data class ANALYSIS(val classificationColor: Int, val drawable: Any?): FeedbackType()
}

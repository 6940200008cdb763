/*
 * Holds one analysis line's moves, score, mate count and depth.
 */
package com.dorvolio.model.engine

data class AnalysisResultItem(
    @JvmField val pvLine: List<String>,
    val convertedScore: Float,
    val convertedMateIn: Int?,
    val reachedDepth: Int,
    var thinkingPath: String?
) {

    /**
     * Reads pvLine[0], so an empty pvLine throws here.
     */
    override fun toString() =
        "{depth=$reachedDepth, score=$convertedScore, mate=$convertedMateIn, firstMove=${pvLine[0]}}"
}

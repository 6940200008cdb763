/*
 * Holds the settings for one engine search; defaults come from shared constants, with no book, one
 * PV line and one thread.
 */
package com.dorvolio.model.engine

data class EngineSearchOptions(
    val strength: Int = COMP_MAX_SKILL_LEVEL,
    val depth: Int = MAX_DEPTH,
    val book: Book? = Book.NO_BOOK,
    val multiPv: Int = 1,
    val threads: Int = 1,
    val shouldGetEveryPvUpdate: Boolean = false,
    val isAdaptiveMode: Boolean = false,
    val personality: Personality? = Personality.DEFAULT
)

/*
 * Lists engine playing styles, each paired with the option text kept in komodoOption for that
 * style.
 */
package com.dorvolio.model.engine

enum class Personality(val komodoOption: String) {
    DEFAULT("Default"),
    AGGRESSIVE("Aggressive"),
    DEFENSIVE("Defensive"),
    ACTIVE("Active"),
    POSITIONAL("Positional"),
    ENDGAME("Endgame"),
    BEGINNER("Beginner"),
    HUMAN("Human"),
    HIKARU("HN"),
    DANNY("DR"),
    FISCHER("BF"),
    CARLSEN("MC"),
    KASPAROV("GK");
}

/*
 * Fixed first-chat choices, each pairing its displayed text with a key and a value; the text is
 * what leads back to the entry.
 */
package com.dorvolio.chesscoach

enum class FirstChatOptions(val textId: String, val key: String, val value: String) {
    REVIEW_RULES("Yes, review rules", "FirstImpression", "ReviewRules"),
    LETS_PLAY("No, let's play", "FirstImpression", "LetsPlay"),
    PLAY_AS_BEGINNER("Beginner", "StrengthChoice", "Beginner"),
    PLAY_AS_INTERMEDIATE("Intermediate", "StrengthChoice", "Intermediate"),
    PLAY_AS_ADVANCED("Advanced", "StrengthChoice", "Advanced");

    companion object {
        /**
         * Exact, case-sensitive match on the text; returns null when no entry matches.
         */
        fun findByText(optionText: String): FirstChatOptions? {
            return values().find {
                it.textId == optionText
            }
        }
    }
}

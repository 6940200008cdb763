package com.dorvolio.chesscoach.speech

/**
 * Sealed, so a when in a listener can cover every event without an else branch.
 */
sealed class SpeechEngineEvent {

    data class TranslationComplete(
        val phraseData: PhraseData,
        val requiresLinkification: Boolean,
        val translationResult: String?
    ) : SpeechEngineEvent()
    object TranslationError : SpeechEngineEvent()

    /**
     * id: the id of the phrase that has just finished pronouncing
     */
    data class PronunciationComplete(val id: Int) : SpeechEngineEvent() {
        override fun toString(): String = "PronunciationComplete(id=$id)"
    }
    object PronunciationQueueIsEmpty : SpeechEngineEvent()
}

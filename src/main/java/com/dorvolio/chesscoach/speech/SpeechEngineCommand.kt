/*
 * Defines the closed set of commands for the speech engine: phrase ids to say or mark as finished,
 * backend results with optional audio bytes and translation, interrupt with optional fade-out,
 * queue checks, request restarts and an English switch.
 */
package com.dorvolio.chesscoach.speech

sealed class SpeechEngineCommand {

    data class WantToSay(val id: Int) : SpeechEngineCommand() {
        override fun toString(): String = "WantToSay(id=$id)"
    }

    data class CompleteBackendRequest(
        val phrase: Phrase,
        val maybeByteArray: ByteArray?,
        val maybeTranslatedText: String?
    ) : SpeechEngineCommand() {
        /**
         * Built by hand because a ByteArray's default string shows only an identity;
         * contentToString lists the bytes, and shows null when absent.
         */
        override fun toString(): String =
            "CompleteBackendRequest(" +
                    "phrase=$phrase, " +
                    "maybeByteArray=${maybeByteArray.contentToString()}, " +
                    "maybeTranslatedText=$maybeTranslatedText" +
                    ")"
    }

    data class FinishPronouncingPhrase(val id: Int) : SpeechEngineCommand() {
        override fun toString(): String = "FinishPronouncingPhrase(id=$id)"
    }

    object MaybeFireQueueIsEmpty : SpeechEngineCommand()

    data class Interrupt(val wantFadeOut: Boolean) : SpeechEngineCommand()

    data class ReceivedSayAction(val phrase: Phrase) : SpeechEngineCommand()

    object RestartRequests : SpeechEngineCommand()

    object SwitchToEnglish : SpeechEngineCommand()
}

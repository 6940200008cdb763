/*
 * Pairs immutable phrase data with its player and carries mutable flags plus a nullable
 * translation result.
 */
package com.dorvolio.chesscoach.speech

class Phrase (var phraseData: PhraseData, var speechMediaPlayer: SpeechMediaPlayer) {
    var wantToSayThis = false
    var wantToSkipThis = false
    var wantToContinueWithEnglishLanguage = false
    var backendRequestComplete = false
    var translationResult: String? = null
}

package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square

/**
 * Sealed, so a when over a link must handle every kind below. A link that fails to parse becomes
 * BrokenLink, keeping its url and cause.
 */
sealed class DrWolfLink {
    /** Link that could not be parsed */
    data class BrokenLink(val url: String, val parsingException: Throwable) : DrWolfLink()
    /** Link of no special kind */
    data class GenericLink(val url: String) : DrWolfLink()
    /** Request to show a square in the board view */
    data class SquareHighlightLink(val gameScreenMode: GameScreenMode?, val square: Square) : DrWolfLink()
    /** Request to send an email */
    data class SendEmail(val email: String, val subject: String?) : DrWolfLink()
    /** Request to show the terms of service view */
    object ShowTermsOfService : DrWolfLink()
    /** Request to show the privacy policy view */
    object ShowPrivacyPolicy : DrWolfLink()
    /** Request to show the coaching view */
    object ShowCoachingLink : DrWolfLink()
}

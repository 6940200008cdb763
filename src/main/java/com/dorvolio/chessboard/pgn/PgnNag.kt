package com.dorvolio.chessboard.pgn

public object PgnNag {
    // Converts a move annotation symbol to a NAG value.  This works for both
    // standard symbols (like "!") and special move annotations (like "RR").
    // This function may return NAG_IGNORED, which means the annotation can be
    // ignored (e.g. "RR" and "TN"). Unknown symbols throw a PgnParseException.
    @Throws(PgnParseException::class)
    public fun symbolToNag(annotationString: String): Int {
        // Matching is on the whole string, so surrounding spaces or longer runs such as "!!?"
        // throw.
        return when (annotationString) {
            "!" -> NAG_SINGLE_EXCLAMATION
            "?" -> NAG_SINGLE_QUESTIONMARK
            "!!" -> NAG_DOUBLE_EXCLAMATION
            "??" -> NAG_DOUBLE_QUESTIONMARK
            "!?" -> NAG_EXCLAMATION_QUESTIONMARK
            "?!" -> NAG_QUESTIONMARK_EXCLAMATION
            "=", "N", "\u00b1", "\u0394", "+-", "-+", "RR", "TN",
            "\u2191", "\u2192", "\u21c6", "\u21d4", "\u21d7", "\u2206", "\u2207",
            "\u2213", "\u221e", "\u2295", "\u2299", "\u22a5", "\u2313",
            "\u25a1", "\u25cb", "\u2715", "+\u2212", "\u27ea", "\u27eb", "\u27f3",
            "\u2a00", "\u2a71", "\u2a72", "\u2212+", "\u2191\u2191" -> NAG_IGNORED

            else -> throw PgnParseException("Internal error - unknown symbol $annotationString")
        }
    }
}

package org.belmetro.droidfish.gamelogic;

import com.dorvolio.model.engine.BoardPositionUtilKt;

/**
 * Functions for converting moves to textual representation.
 */
class TextIO {
    public TextIO() {
    }

    /** Get long algebraic notation string for a move. */
    public static String moveToUCIString(Move m) {
        String ret;
        ret = new StringBuilder(squareToString((byte) m.from)).append(squareToString((byte) m.to)).toString();
        // White and black codes give the same lowercase letter; any other value, including 0, adds
        // nothing.
        switch (m.promoteTo) {
            case 2: // white queen
            case 8: // black queen
                ret += "q";
                break;
            case 3: // white rook
            case 9: // black rook
                ret += "r";
                break;
            case 4: // white bishop
            case 10: // black bishop
                ret += "b";
                break;
            case 5: // white knight
            case 11: // black knight
                ret += "n";
                break;
        }
        return ret;
    }

    private static String squareToString(byte square) {
        // File 0 maps to 'a' and rank 0 to '1'. For example, file 4 and rank 3 give "e4".
        char file = (char) (BoardPositionUtilKt.getFile(square) + 'a');
        char rank = (char) (BoardPositionUtilKt.getRank(square) + '1');
        return String.valueOf(file) + rank;
    }
}

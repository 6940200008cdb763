/*
 * Holds a move as from and to square numbers plus a promotion code; two moves are equal only when
 * all three fields match, and toString asks TextIO for the UCI string.
 */
package org.belmetro.droidfish.gamelogic;

/**
 * Immutable representation of a chess move.
 */
public class Move {
    public final int from;
    public final int to;
    public final int promoteTo;

    public Move(int from, int to, int promoteTo) {
        this.from = from;
        this.to = to;
        this.promoteTo = promoteTo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o.getClass() != getClass()) {
            return false;
        }
        Move other = (Move) o;
        if (from != other.from) {
            return false;
        }
        if (to != other.to) {
            return false;
        }
        if (promoteTo != other.promoteTo) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Packs the fields as (from*64+to)*16+promoteTo, so from 12, to 28 and promoteTo 0 give
        // 12736.
        return (from * 64 + to) * 16 + promoteTo;
    }

    /** Return the move as a UCI string. */
    @Override
    public final String toString() {
        return TextIO.moveToUCIString(this);
    }
}

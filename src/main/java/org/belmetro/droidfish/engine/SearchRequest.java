/*
 * Holds the parameters of one engine search, either an analysis or a timed game search. The
 * constructor fixes the id and default options, then one of the two create methods fills the
 * position, timing and options fields.
 */
package org.belmetro.droidfish.engine;

import com.dorvolio.model.engine.EngineSearchOptions;

import java.util.ArrayList;

public final class SearchRequest {
    /**
     * Set once in the constructor and never changed afterwards.
     */
    public final int searchId;
    public EngineSearchOptions searchOptions;

    public boolean isAnalyze;
    public String fen;
    public String initialMoves;

    public long moveTime;
    public long wTime;     // Only set for non-analysis searches
    public long bTime;     // Only set for non-analysis searches
    public long timeInc;   // Only set for non-analysis searches
    public boolean isChess960;
    /**
     * Only createAnalysisRequest sets this, so a later createSearchRequest leaves any earlier list
     * in place.
     */
    public ArrayList<String> nextSearchMoves;

    /** Create search object. */
    public SearchRequest(final int searchId_) {
        searchOptions = new EngineSearchOptions();
        searchId = searchId_;
        isAnalyze = false;
    }

    /**
     * Sets isAnalyze and stores the caller's list and options objects by reference; wTime, bTime
     * and timeInc keep whatever values they had.
     */
    public void createAnalysisRequest(final String fen, final String initialMoves,
                                      final ArrayList<String> nextSearchMoves,
                                      final long moveTime, final boolean isChess960,
                                      final EngineSearchOptions searchOptions) {
        this.fen = fen;
        this.initialMoves = initialMoves;
        this.isAnalyze = true;
        this.moveTime = moveTime;
        this.nextSearchMoves = nextSearchMoves;
        this.isChess960 = isChess960;
        this.searchOptions = searchOptions;
    }

    /**
     * Clears isAnalyze but does not reset nextSearchMoves.
     */
    public void createSearchRequest(final String fen, final String initialMoves,
                                    final long moveTime, final long wTime, final long bTime, final long timeInc,
                                    final boolean isChess960, final EngineSearchOptions searchOptions) {
        this.fen = fen;
        this.initialMoves = initialMoves;
        this.isAnalyze = false;
        this.moveTime = moveTime;
        this.wTime = wTime;
        this.bTime = bTime;
        this.timeInc = timeInc;
        this.isChess960 = isChess960;
        this.searchOptions = searchOptions;
    }
}

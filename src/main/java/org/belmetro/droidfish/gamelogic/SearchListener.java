package org.belmetro.droidfish.gamelogic;

import org.belmetro.droidfish.engine.SearchRequest;

/**
 * Classes that want to listen to what a chess AI algorithm is
 * thinking about may implement this interface.
 */
public interface SearchListener {
    /**
     * searchId tags the request; the listener may drop ids that are no longer current.
     */
    void notifyPV(int searchId, PvInfo pvInfo, SearchRequest searchRequest);

    void notifySearchResult(int searchId, String move, boolean shouldCancelPonders);

    void reportEngineError(String errMsg);
}

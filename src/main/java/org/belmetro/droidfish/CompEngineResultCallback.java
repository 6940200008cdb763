/*
 * Callback through which an engine reports back its best move and score, intermediate analysis
 * lines with principal-variation info, and error messages.
 */
package org.belmetro.droidfish;

import com.dorvolio.model.engine.AnalysisResultItem;

import java.util.List;

import org.belmetro.droidfish.gamelogic.PvInfo;

public interface CompEngineResultCallback {

    void onBestMove(int engineId, String bestMove, float score,
                    boolean hasPonderMove, boolean isTopEngineRun);

    void setThinkingInfo(int engineId, List<AnalysisResultItem> analysisResultItems, PvInfo pvInfo);

    void reportEngineError(String errMsg);
}

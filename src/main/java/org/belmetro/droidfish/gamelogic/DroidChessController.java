/*
 * Turns the state held in a CurrentPositionHolder into engine work and passes the engine's answers
 * to a CompEngineResultCallback. searchMove queues an analysis or search request on a
 * DroidComputerPlayer, and newGame must run first: until it does, computerPlayer is null and
 * searchMove queues nothing. The AtomicInteger searchId tags every request and every callback.
 * Incrementing it, as abortSearchAndGetNextRequestId and newGame do, makes later output from older
 * requests get dropped. The inner SearchListenerImpl collects PV lines, converts scores to White's
 * view and sends them on at most once per 500 ms, unless the options ask for every update.
 */
package org.belmetro.droidfish.gamelogic;

import android.content.res.AssetManager;

import com.dorvolio.logging.LoggerApi;
import com.dorvolio.model.engine.AnalysisResultItem;
import com.dorvolio.model.engine.CompEngineLogger;
import com.dorvolio.model.engine.CurrentPositionHolder;
import com.dorvolio.model.engine.EngineSearchOptions;
import com.dorvolio.model.engine.MultiCoreMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.belmetro.droidfish.CompEngineResultCallback;
import org.belmetro.droidfish.engine.DroidComputerPlayer;
import org.belmetro.droidfish.engine.SearchRequest;

/**
 * Implements the glue logic that connects the current position to the
 * computer chess engine.
 */
public class DroidChessController {
    public static final String COMP_ENGINE_TAG = "CompEngine";
    /**
     * Evaluates to "CompEngine DroidChessController"; used as the log tag for messages logged
     * through logger.
     */
    private static final String TAG = COMP_ENGINE_TAG + " " + DroidChessController.class.getSimpleName();

    /**
     * Minimum gap in milliseconds between throttled thinking updates sent to the callback.
     */
    private static final long THINKING_UPDATE_INTERVAL = 500L;

    private DroidComputerPlayer computerPlayer;
    private final CompEngineResultCallback compEngineResultCallback;
    private EngineSearchOptions engineSearchOptions;
    public final LoggerApi logger;
    private int totalCoresNumber;
    /**
     * Id of the current request; results carrying any other id are ignored.
     */
    private final AtomicInteger searchId = new AtomicInteger(0);
    /**
     * Time of the last throttled thinking update; it is shared across searches, so the 500 ms gap
     * can carry over into a new search.
     */
    private long lastGUIUpdate = 0L;
    private CurrentPositionHolder currentPositionHolder = new CurrentPositionHolder();

    // Listeners to the search
    private final SearchListenerImpl listener;

    private DroidChessController(CompEngineResultCallback compEngineResultCallback, LoggerApi logger) {
        this.compEngineResultCallback = compEngineResultCallback;
        this.logger = logger;
        this.listener = new SearchListenerImpl();
    }

    public DroidChessController(CompEngineResultCallback compEngineResultCallback, int requestId, LoggerApi logger) {
        this(compEngineResultCallback, logger);
        this.searchId.set(requestId);
    }

    public DroidChessController(CompEngineResultCallback compEngineResultCallback) {
        this.compEngineResultCallback = compEngineResultCallback;
        this.logger = CompEngineLogger.get();
        this.listener = new SearchListenerImpl();
    }

    public DroidChessController(CompEngineResultCallback compEngineResultCallback, int requestId) {
        this(compEngineResultCallback, CompEngineLogger.get());
        this.searchId.set(requestId);
    }

    private static int getTotalCoresNumber() {
        final int cores = Runtime.getRuntime().availableProcessors();
        // Always report at least one core
        return Math.max(cores, 1);
    }

    /**
     * True when the position holder says it is not the computer's turn.
     */
    private synchronized boolean humansTurn() {
        return !currentPositionHolder.isCompTurn();
    }

    /** Forward thinking info to the callback if it belongs to the current search. */
    private synchronized void setThinkingInfo(int searchNode, List<AnalysisResultItem> historyResults, PvInfo uciInfo) {
        // Drops output from stale searches, and also drops everything when no callback was given;
        // both cases are only logged as warnings.
        if ((compEngineResultCallback != null) && (searchNode == searchId.get())) {
            compEngineResultCallback.setThinkingInfo(searchNode, historyResults, uciInfo);
        } else {
            logger.w(TAG, "setThinkingInfo(): ignoring searchNode=" + searchNode + ", uciInfo=" + uciInfo);
        }
    }

    /**
     * Examine the current position and decide whether the engine needs to be
     * stopped, started, or given a new analysis or search request.
     */
    private void updateComputeThreads() {
        String fen = currentPositionHolder.getFen();
        long searchMoveTime = currentPositionHolder.getMoveTime();
        String searchMoves = currentPositionHolder.getInitialMoves();
        boolean chess960 = currentPositionHolder.isChess960();
        boolean isAnalysis = currentPositionHolder.isAnalysis();
        boolean compTurn = !humansTurn();

        // In play mode on the human's turn, any running engine search is stopped.
        if (!isAnalysis && !compTurn) {
            if (computerPlayer != null) {
                computerPlayer.stopSearch();
            }
        }
        listener.clearSearchInfo();

        // New work is queued only when a player exists and sameSearchId reports that the player's
        // id differs from searchId, so a repeated searchMove under the same id queues nothing.
        final boolean clearMoveResult = ((computerPlayer != null) && !computerPlayer.sameSearchId(searchId.get()));
        if (clearMoveResult) {
            if (isAnalysis) {
                // The analysis request is limited to the holder's next move when it supplies one;
                // otherwise the list stays empty.
                String singleMoveToAnalyse = currentPositionHolder.getNextMoveToAnalyze();
                ArrayList<String> singleMoveToAnalyseList = new ArrayList<>();
                if (singleMoveToAnalyse != null) {
                    singleMoveToAnalyseList.add(singleMoveToAnalyse);
                }

                SearchRequest searchRequest = new SearchRequest(searchId.get());
                searchRequest.createAnalysisRequest(fen, searchMoves, singleMoveToAnalyseList, searchMoveTime, chess960, engineSearchOptions);
                computerPlayer.queueAnalyzeRequest(searchRequest);
            } else if (compTurn) {
                listener.clearSearchInfo();
                // Only the White time, Black time and one shared increment are passed; the same
                // increment serves both sides.
                long engineWtime = currentPositionHolder.getWhiteTimeLeftMs();
                long engineBtime = currentPositionHolder.getBlackTimeLeftMs();
                long engineWinc = currentPositionHolder.getTimeIncMs();

                SearchRequest searchRequest = new SearchRequest(searchId.get());
                searchRequest.createSearchRequest(fen, searchMoves, searchMoveTime, engineWtime, engineBtime,
                        engineWinc, chess960, engineSearchOptions);
                computerPlayer.queueSearchRequest(searchRequest);
            } else {
                // When it is neither analysis nor the computer's turn, the engine is only started
                // under the current id, with no search.
                computerPlayer.queueStartEngine(searchId.get());
            }
        }

    }

    public void abortSearch() {
        // Search info is cleared only when stopSearch returns true.
        if ((computerPlayer != null) && computerPlayer.stopSearch()) {
            listener.clearSearchInfo();
        }
    }

    /** Tell engine to stop calculating. */
    public int abortSearchAndGetNextRequestId() {
        abortSearch();
        // Returns the incremented id, which the next searchMove will use for its request.
        return searchId.incrementAndGet();
    }

    public int getThreadsNumber(MultiCoreMode multiCoreMode) {
        // A count of 0 means it has not been computed yet, so availableProcessors is read at most
        // once per controller.
        if (totalCoresNumber == 0) {
            totalCoresNumber = getTotalCoresNumber();
        }

        final int threads;
        // MEDIUM uses half the cores and every other mode uses all of them; with 8 cores MEDIUM
        // gives 4, and with 1 core it gives 0, which the clamp below raises to 1.
        switch (multiCoreMode) {
            case MEDIUM:
                threads = totalCoresNumber / 2;
                break;
            default:
                threads = totalCoresNumber;
                break;
        }
        return Math.max(threads, 1);
    }

    public void incRequestIdAndSearchMove() {
        abortSearchAndGetNextRequestId();
        searchMove();
    }

    /** Create a new game, aborting any currently running search. */
    public final synchronized void newGame(AssetManager assetManager, File workDir, String engine) {
        abortSearch();

        // The player is created once and reused by later games; the listener given to it routes
        // engine callbacks back into this controller.
        if (computerPlayer == null) {
            computerPlayer = new DroidComputerPlayer(assetManager, workDir, listener, engine, logger);
        }
        // The engine is started under the current id, and the id is incremented afterwards, so
        // searches of the new game carry the next id.
        computerPlayer.queueStartEngine(searchId.get());
        searchId.getAndIncrement();
        computerPlayer.clearTT();
    }

    /** Ask computer to start thinking about current search position. */
    public void searchMove() {
        updateComputeThreads();
    }

    public void setCurrentPositionHolder(CurrentPositionHolder currentPositionHolder) {
        this.currentPositionHolder = currentPositionHolder;
    }

    public void setOptions(EngineSearchOptions engineSearchOptions) {
        this.engineSearchOptions = engineSearchOptions;
    }

    /** Shut down engine processes in preparation for application shutdown. */
    public final void shutdownEngine() {
        abortSearch();
        if (computerPlayer != null)
            computerPlayer.shutdownEngine();
    }

    /** Implements listening interface and relays messages to the proper classes. */
    public final class SearchListenerImpl implements SearchListener {
        private PvInfo pvInfo = null;
        private final List<AnalysisResultItem> pvHistory = new ArrayList<>();

        private SearchListenerImpl() {
        }

        private void addResultHistory(AnalysisResultItem resultItem) {
            // The history keeps lines of the deepest depth seen. With depth-10 lines stored, a
            // depth-11 line clears them and starts a new list, while a line of equal or lower
            // depth is appended.
            boolean resetHistory = !pvHistory.isEmpty() && (pvHistory.get(0).getReachedDepth() < resultItem.getReachedDepth());
            if (resetHistory) {
                pvHistory.clear();
            }
            pvHistory.add(resultItem);
        }

        private void setSearchInfo(int searchNodeId, SearchRequest request) {
            if (pvInfo == null) {
                return;
            }

            String.format(Locale.US, "%d ", pvInfo.depth);
            boolean black = !currentPositionHolder.isWhiteTurn();

            // Scores become White's view in pawns: a score of 150 with Black to move gives -1.5,
            // and a mate count is negated the same way.
            float converted = (black ? -pvInfo.score : pvInfo.score) / 100.0f;
            Integer mate = pvInfo.mateIn;
            if (mate != null && black) {
                mate = -mate;
            }
            addResultHistory(new AnalysisResultItem(pvInfo.pv, converted, mate, pvInfo.depth, ""));
            if (!request.searchOptions.shouldGetEveryPvUpdate) {
                long now = System.currentTimeMillis();
                // When a throttled update is skipped, pvInfo stays set; for example, last update
                // at 1000 and now 1300 skips it. notifySearchResult can then flush the pending
                // line.
                if (now < lastGUIUpdate + THINKING_UPDATE_INTERVAL) {
                    return;
                }
                lastGUIUpdate = now;
            }

            // The callback gets a copy, so later clearing or appending does not change the list it
            // holds.
            DroidChessController.this.setThinkingInfo(searchNodeId, new ArrayList<>(pvHistory), pvInfo);
            // Cleared after sending, so the same line is not flushed again when the result
            // arrives.
            pvInfo = null;
        }

        /** Clear GUI status info about current search. */
        public void clearSearchInfo() {
            pvInfo = null;
            pvHistory.clear();
        }

        @Override
        public void notifyPV(int searchNodeId, PvInfo pvInfo, SearchRequest searchRequest) {
            this.pvInfo = pvInfo;
            setSearchInfo(searchNodeId, searchRequest);
        }

        @Override
        public void notifySearchResult(int searchNodeId, String bestMove, boolean shouldCancelPonders) {
            // Flushes the last throttled PV under the result's id before the result is handled.
            if (pvInfo != null) {
                if (!pvHistory.isEmpty()) {
                    setThinkingInfo(searchNodeId, new ArrayList<>(pvHistory), pvInfo);
                    pvInfo = null;
                }
            }

            // The flush above happens before this check, so the callback's own id test filters a
            // stale flush.
            if (searchId.get() != searchNodeId) {
                return; // Old search, ignore
            }

            // The eval is taken from the first stored line whose PV starts with the best move, and
            // stays 0 when no line matches.
            float whiteEval = 0;
            for (AnalysisResultItem ari : pvHistory) {
                if (!ari.pvLine.isEmpty() && ari.pvLine.get(0).equals(bestMove)) {
                    whiteEval = ari.getConvertedScore();
                    break;
                }
            }
            listener.clearSearchInfo();

            compEngineResultCallback.onBestMove(searchNodeId, bestMove, whiteEval, shouldCancelPonders, currentPositionHolder.isAnalysis());
        }

        @Override
        public void reportEngineError(String errMsg) {
            compEngineResultCallback.reportEngineError(errMsg);
        }
    }
}

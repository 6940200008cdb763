/*
 * Wraps a DroidChessController behind a blocking call. findBestMove sets options and position,
 * records a new request id and starts the search, then waits on a Single. The controller reports
 * back through the callback methods: setThinkingInfo stores PV info for the current id, and
 * onBestMove turns the engine move into SAN and completes the waiting emitter. Callbacks carrying
 * an older request id are dropped, so a late result cannot finish a newer call.
 */
package com.dorvolio.model.engine

import android.content.res.AssetManager
import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.san.convertRawMoveToSAN
import com.dorvolio.chessboard.variants.standard.parseFenToStandardPosition
import com.dorvolio.chessboard.vm.stockfish.droidFishMoveToRawMove
import com.dorvolio.logging.LoggerApi
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.util.LinkedList
import kotlin.math.min
import org.belmetro.droidfish.CompEngineResultCallback
import org.belmetro.droidfish.gamelogic.DroidChessController
import org.belmetro.droidfish.gamelogic.PvInfo

class SimpleCompEnginePlayer(
    private val assets: AssetManager,
    private val filesDir: File,
    private val nativeLibraryDir: String,
    logEventsListener: LoggerApi? = null,
) : CompEngineResultCallback {

    companion object {
        private val TAG = "CompEngine-SimpleCompEnginePlayer"
    }

    private val logger = logEventsListener ?: CompEngineLogger.get()

    private val engineController: DroidChessController by lazy {
        DroidChessController(this, 1000, logger)
    }

    /**
     * Replaced on every findBestMove; onBestMove always completes whichever emitter is current.
     */
    private lateinit var bestMoveListener: SingleEmitter<BestMoveSearchResult>
    private var searchRequestId: Int = 0

    /**
     * Keeps the position for each request id so onBestMove can read the move against the FEN it
     * was searched from.
     */
    private val requests = mutableMapOf<Int, CurrentPositionHolder>()

    private val uciInfoHistory = LinkedList<PvInfo>()

    /**
     * Starts a search for [fen] and blocks until the engine reports its best move.
     */
    @Synchronized
    fun findBestMove(
        fen: String,
        engineSkillLevel: Int,
        depth: Int
    ): BestMoveSearchResult {
        // Cleared before each search, so the returned history holds only updates that pass the id
        // check for this request.
        uciInfoHistory.clear()
        // blockingGet subscribes on the calling thread and waits until onBestMove calls onSuccess
        // for this request.
        return Single.create<BestMoveSearchResult> { emitter ->
            bestMoveListener = emitter
            engineController.apply {
                setOptions(
                    EngineSearchOptions(
                        strength = min(engineSkillLevel, 25),
                        depth = depth,
                        book = Book.NO_BOOK,
                        multiPv = 5,
                        threads = getThreadsNumber(MultiCoreMode.HIGH),
                        shouldGetEveryPvUpdate = true
                    )
                )
                // Always marked as Chess960, so onBestMove parses this FEN with CHESS_960
                // detection.
                val currentPosition = CurrentPositionHolder(fen, isChess960 = true)
                setCurrentPositionHolder(currentPosition)
                // The id is stored before searchMove, so callbacks carrying an earlier id fail the
                // check in onBestMove and setThinkingInfo.
                searchRequestId = abortSearchAndGetNextRequestId()
                requests[searchRequestId] = currentPosition
                logger.v(TAG) { "Searching for comp move: searchRequestId=$searchRequestId" }
                searchMove()
            }
        }.blockingGet()
    }

    override fun onBestMove(
        resultSearchId: Int,
        bestMove: String,
        drawOfferState: Float,
        isAdditionalSearch: Boolean,
        isGameEnd: Boolean
    ) {
        // Results flagged as an additional search pass even when their id differs from the current
        // one.
        if (resultSearchId != searchRequestId && !isAdditionalSearch) {
            logger.w(TAG, "onBestMove: ignore resultSearchId=$resultSearchId, searchRequestId=$searchRequestId")
            return
        }

        val currentPosition = requests[resultSearchId]!!

        // "0000" is the UCI null move; the call completes with an empty SAN string and the PV
        // history gathered so far.
        if (bestMove == "0000") {
            logger.e(TAG, "Empty move for fen=${currentPosition.fen}, resultSearchId=$resultSearchId")
            bestMoveListener.onSuccess(
                BestMoveSearchResult("", uciInfoHistory.toList())
            )
            return
        }

        val currentPositionParsed = currentPosition.let {
            parseFenToStandardPosition(
                it.fen,
                chess960Detection = if (it.isChess960) FenParser.Chess960Detection.CHESS_960 else FenParser.Chess960Detection.REGULAR_CHESS,
                fenType = FenParser.FenType.FULL
            )
        }

        val rawMove = droidFishMoveToRawMove(currentPositionParsed, bestMove)!!

        // Applies the move and takes the newest history entry, so the SAN is built from the move
        // in its position.
        val bestMoveSan: String = convertRawMoveToSAN(currentPositionParsed.apply(rawMove).position.history.last()).toString()

        val result = BestMoveSearchResult(bestMoveSan, uciInfoHistory.toList())
        logger.v(TAG) { "onBestMove: id=$resultSearchId, bestMoveSan=${result.bestMoveSan}" }

        bestMoveListener.onSuccess(result)
    }

    /**
     * Only logs the error; the pending emitter is not completed here.
     */
    override fun reportEngineError(errMsg: String) {
        logger.e(TAG, "reportEngineError - errMsg: $errMsg")
    }

    /**
     * Unlike onBestMove, this check has no exception for additional searches.
     */
    override fun setThinkingInfo(resultSearchId: Int, list: MutableList<AnalysisResultItem>?, pvInfo: PvInfo) {
        if (resultSearchId != searchRequestId) {
            logger.w(TAG, "Ignore setThinkingInfo by search id: resultSearchId=$resultSearchId, searchRequestId=$searchRequestId")
            return
        }
        uciInfoHistory.add(pvInfo)
    }

    fun startEngine() {
        engineController.newGame(assets, filesDir, nativeLibraryDir)
    }

    fun stopSearching() {
        engineController.abortSearch()
    }
}

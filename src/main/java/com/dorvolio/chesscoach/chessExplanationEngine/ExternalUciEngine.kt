/*
 * Runs the engine binary as a child process and speaks UCI over its standard streams. A reader
 * coroutine turns stdout into lines on the channel exposed as lines, and send writes each command
 * to stdin. Outside tests, a monitor waits for exit, calls engineWasKilledCallback, reports a
 * nonzero exit with stderr and recent traffic, then closes the channel.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import android.content.Context
import com.dorvolio.chesscoach.App
import com.dorvolio.chesscoach.komodoBinaryPath
import com.dorvolio.chesscoach.userTracking.TrackingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber
import java.io.IOException

internal class ExternalUciEngine(
    context: Context,
    trackingManager: TrackingManager,
    scope: CoroutineScope,
    coroutineContextFactory: CoroutineContextFactory,
    engineWasKilledCallback: suspend () -> Unit
) : UciEngine {
    /**
     * A start failure is logged and rethrown as IllegalStateException, so construction fails
     * instead of leaving an instance with no process.
     */
    private val process = try {
        ProcessBuilder(komodoBinaryPath(context)).start()
    } catch (throwable: Throwable) {
        Timber.e("UCI interface crashed: ${throwable.message}")
        throw IllegalStateException("Could not start chess engine")
    }
    /**
     * Unbuffered channel: the reader suspends on each send until a consumer receives, so it reads
     * no further ahead.
     */
    private val engineLines = Channel<String>()
    private var sink: BufferedSink = process.outputStream.sink().buffer()
    private var engineReaderJob: Job? = null
    override val lines: ReceiveChannel<String> = engineLines

    private val latestCommandsHistory = ArrayList<String>()

    /**
     * Keeps only the last 200 lines; adding the 201st drops the oldest. Synchronized because the
     * reader, callers of send and the monitor all reach this list.
     */
    private fun logUciLine(line: String) {
        Timber.d(line)
        synchronized(latestCommandsHistory) {
            latestCommandsHistory.add(line)
            if (latestCommandsHistory.size > 200) {
                latestCommandsHistory.removeAt(0)
            }
        }
    }

    init {
        if (!App.isRunningTest.get()) {
            scope.launch(coroutineContextFactory.newSingleThreadedContext(scope, "uci_engine_monitor")) {
                val returnCode = process.waitFor()
                engineWasKilledCallback()
                if (returnCode != 0) {
                    val crashLogData: String = try {
                        process.errorStream.source().buffer().readUtf8()
                    } catch (e: IOException) {
                        ""
                    }
                    with(trackingManager.firebaseCrashlytics) {
                        log("------- UCI dump -------")
                        synchronized(latestCommandsHistory) {
                            latestCommandsHistory.forEach { log(it) }
                        }
                        log("------------------------")
                    }
                    Timber.e(ChessEngineCrash(returnCode, crashLogData))
                }
                // Closing lets consumers of lines see the end; later sends from the reader throw
                // ClosedSendChannelException, which it ignores.
                engineLines.close()
            }
        }
        engineReaderJob = scope.launch(coroutineContextFactory.newSingleThreadedContext(scope, "uci_engine_reader")) {
            val source = process.inputStream.source().buffer()
            while (isActive) {
                try {
                    // Null means end of stream and ends the loop; I/O errors and closed-channel
                    // sends are ignored and the loop reads again.
                    val line =  source.readUtf8Line() ?: break
                    logUciLine("UCI -> $line")
                    engineLines.send(line)
                } catch (e: IOException) {
                } catch (e: ClosedSendChannelException) {
                }
            }
        }
    }

    override fun kill() {
        engineReaderJob?.cancel()
        process.destroy()
    }

    @Synchronized
    override fun send(line: String) {
        try {
            logUciLine("UCI <- $line")
            sink.writeUtf8(line + "\n")
            sink.flush()
        } catch (e: IOException) {}
    }
}

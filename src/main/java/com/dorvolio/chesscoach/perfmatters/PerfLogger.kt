/*
 * Reports how long a named action took, along with its metadata.
 */
package com.dorvolio.chesscoach.perfmatters

interface PerfLogger {
    fun logPerformance(action: String, metadata: Map<String, Any?>, elapsedTimeMs: Long)
}

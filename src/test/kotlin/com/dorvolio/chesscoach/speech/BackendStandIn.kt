package com.dorvolio.chesscoach.speech

import com.dorvolio.chesscoach.BuildType
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Runs the backend stand-in (stubs/backend/server.py) on a free loopback port and points the app's
 * backend setting at it.
 */
class BackendStandIn(vararg args: String) : AutoCloseable {
    private val process = ProcessBuilder(listOf("python3", File("stubs/backend/server.py").path, "--port", "0") + args)
        .redirectError(ProcessBuilder.Redirect.INHERIT)
        .start()

    init {
        val url = process.inputStream.bufferedReader().readLine()?.substringAfter("listening on ")
            ?: error("the backend stand-in did not start")
        System.setProperty(BuildType.BACKEND_URL_PROPERTY, url)
    }

    override fun close() {
        System.clearProperty(BuildType.BACKEND_URL_PROPERTY)
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}

/*
 * Builds the commands that ask the engine for a bot chat message and keeps the data of its "json"
 * reply as the String result. When the engine holds a different FEN, it starts a new game and
 * replays the moves from initialFen. The bot definition is sent only for bots not in loadedBots.
 * The user color and bot name are set on every request, just before "fetch botchat".
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import android.content.Context
import android.content.res.Resources
import com.dorvolio.chesscoach.Challenger

internal class RequestFetchBotChat(
    private val context: Context,
    private val loadedBots: List<Challenger>,

    private val initialFen: String,
    private val fen: String,

    private val bot: Challenger,
    private val userColor: String,

    private val moves: List<String>

) : ChessEngineRequest<String>() {
    private lateinit var result: String

    private fun getRawTextFile(resources: Resources, rawResId: Int): String {
        return resources.openRawResource(rawResId).bufferedReader().use { it.readText() }
    }

    /**
     * Returns null for a bot already loaded; otherwise returns the bot's raw file text with every
     * whitespace run turned into one space, so "{\n  \"a\": 1\n}" becomes "{ \"a\": 1 }" and fits
     * on a single command line.
     */
    private fun loadBotIfNecessary(bot: Challenger): String? {
        if (loadedBots.contains(bot)) {
            return null
        }

        val regex = "\\s+".toRegex()

        return regex.replace(
            getRawTextFile(context.resources, bot.botFile),
            " "
        )
    }

    override suspend fun handleUciLine(chessEngineLine: ChessEngineLine): Boolean = when (chessEngineLine.command()) {
        "json" -> {
            result = chessEngineLine.data()
            true
        }

        else -> false
    }

    override suspend fun result(): String {
        return result
    }

    override fun uciRequest(currentCeeFen: String): UciRequest {
        val uciCommands = mutableListOf<String>()

        if (fen != currentCeeFen) {
            uciCommands.add("ucinewgame")
            uciCommands.add("position fen $initialFen")
            moves.forEach {
                uciCommands.add("push $it")
            }
        }

        val botJson = loadBotIfNecessary(bot)

        if (botJson != null) {
            uciCommands.add("bot load name ${bot.id} json $botJson")
        }

        uciCommands.add("setoption name UserColor value $userColor")
        uciCommands.add("setoption name BotName value ${bot.id}")

        uciCommands.add("fetch botchat")

        return UciRequest(emptyMap(), uciCommands)
    }
}

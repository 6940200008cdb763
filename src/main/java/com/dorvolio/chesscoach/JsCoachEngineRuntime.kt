/*
 * Passes an event map into a V8 runtime and turns the object the script returns into typed action
 * lists. handle converts the map to a V8 object and calls jsEnv.kotlinHandleEvent with it. For
 * each ActionTypes value, it then reads the array under that type's id and parses every JSON
 * string in it with the matching JsDataHandler method. The two public handlers differ only in
 * which event type they serialize. Each V8 value made along the way is closed with use, but the
 * runtime itself is not closed here.
 */
package com.dorvolio.chesscoach

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.utils.V8ObjectUtils

import timber.log.Timber

class JsCoachEngineRuntime(
    private val jsDataHandler: JsDataHandler,
    private val runtime: V8,
) : CoachEngineRuntime {

    /**
     * Returns one TypedActions per ActionTypes value in enum order, so an empty array still yields
     * an entry with an empty list; the nine enum values give nine entries.
     */
    private fun handle(event: Map<String, Any>): List<TypedActions> {
        return V8ObjectUtils.toV8Object(runtime, event).use { v8 ->
            V8Array(runtime).use { args ->
                args.push(v8)
                runtime.getObject("jsEnv").use { jsEnv ->
                    jsEnv.executeObjectFunction("kotlinHandleEvent", args)
                }
            }
        }.use { jsActions ->
            val actions = mutableListOf<TypedActions>()
            for (type in ActionTypes.values()) {
                // Game and chess-engine types share a wrapper per kind, told apart only by the
                // GameScreenMode attached here.
                jsActions.getArray(type.id).use { typeActions ->
                    val typedActions: TypedActions = when (type) {
                        ActionTypes.ANALYTICS -> TypedActions.AnalyticsActions(parseActions(typeActions, type))
                        ActionTypes.GLOBAL -> TypedActions.GlobalActions(parseActions(typeActions, type))
                        ActionTypes.PLAY -> TypedActions.GameActions(GameScreenMode.PLAY, parseActions(typeActions, type))
                        ActionTypes.TRAIN -> TypedActions.GameActions(GameScreenMode.TRAIN, parseActions(typeActions, type))
                        ActionTypes.LESSON -> TypedActions.GameActions(GameScreenMode.LESSON, parseActions(typeActions, type))
                        ActionTypes.PLAY_CHESS_ENGINE -> TypedActions.ChessEngineActions(GameScreenMode.PLAY, parseActions(typeActions, type))
                        ActionTypes.TRAIN_CHESS_ENGINE -> TypedActions.ChessEngineActions(GameScreenMode.TRAIN, parseActions(typeActions, type))
                        ActionTypes.LESSON_CHESS_ENGINE -> TypedActions.ChessEngineActions(GameScreenMode.LESSON, parseActions(typeActions, type))
                        ActionTypes.DATA_STORE -> TypedActions.DataStoreActions(parseActions(typeActions, type))
                    }
                    actions.add(typedActions)
                }
            }
            actions
        }
    }

    // The element type is chosen by the caller to match the given action type.
    @Suppress("UNCHECKED_CAST")
    private fun <T> parseActions(jsActions: V8Array, type: ActionTypes): List<T> {
        val parsedActions = mutableListOf<T>()
        for (i in 0 until jsActions.length()) {
            // Each array element must be a JSON string; any other value fails this cast with a
            // ClassCastException.
            val jsAction: String = jsActions[i] as String
            Timber.v("RAW ACTION: $jsAction")
            val parsedAction: Any = when (type) {
                ActionTypes.ANALYTICS -> jsDataHandler.parseAnalyticsAction(jsAction)
                ActionTypes.GLOBAL -> jsDataHandler.parseGlobalAction(jsAction)
                ActionTypes.PLAY -> jsDataHandler.parseGameAction(jsAction)
                ActionTypes.TRAIN -> jsDataHandler.parseGameAction(jsAction)
                ActionTypes.LESSON -> jsDataHandler.parseGameAction(jsAction)
                ActionTypes.PLAY_CHESS_ENGINE -> jsDataHandler.parseChessEngineAction(jsAction)
                ActionTypes.TRAIN_CHESS_ENGINE -> jsDataHandler.parseChessEngineAction(jsAction)
                ActionTypes.LESSON_CHESS_ENGINE -> jsDataHandler.parseChessEngineAction(jsAction)
                ActionTypes.DATA_STORE -> jsDataHandler.parseDataStoreAction(jsAction)
            }
            // The cast is unchecked, so a mismatch between T and the parser's result type surfaces
            // only where the caller reads the list.
            parsedActions.add(parsedAction as T)
        }
        return parsedActions
    }

    override fun handleGameEvent(event: CoachEngine.Event.JsGameEvent): List<TypedActions> {
        return handle(with(jsDataHandler) { event.toJsonValue() })
    }

    override fun handleGlobalEvent(event: CoachEngine.Event.JsGlobalEvent): List<TypedActions> {
        return handle(with(jsDataHandler) { event.toJsonValue() })
    }
}

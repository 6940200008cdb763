/*
 * Converts engine events into maps for the JavaScript runtime and parses returned JSON strings
 * into action objects, one parser per action category.
 */
package com.dorvolio.chesscoach

public interface JsDataHandler {

    /*
    SEND TYPES
     */
    public fun CoachEngine.Event.JsGameEvent.toJsonValue(): Map<String, Any>
    public fun CoachEngine.Event.JsGlobalEvent.toJsonValue(): Map<String, Any>


    /*
    RECEIVE TYPES
     */
    public fun parseGlobalAction(json: String): CoachEngine.Action.GlobalAction
    public fun parseAnalyticsAction(json: String): CoachEngine.Action.AnalyticsAction
    /**
     * Serves the play, train and lesson types alike; the screen mode is attached by the caller.
     */
    public fun parseGameAction(json: String): CoachEngine.Action.GameAction
    public fun parseChessEngineAction(json: String): CoachEngine.Action.ChessEngineAction
    public fun parseDataStoreAction(json: String): CoachEngine.Action.DataStoreAction
}

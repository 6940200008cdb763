/*
 * Enumerates nine action categories, each carrying a fixed string id written in lowercase
 * camelCase.
 */
package com.dorvolio.chesscoach

enum class ActionTypes(val id: String) {
    ANALYTICS("analytics"),
    GLOBAL("global"),
    PLAY("play"),
    TRAIN("train"),
    LESSON("lesson"),
    PLAY_CHESS_ENGINE("playChessEngine"),
    TRAIN_CHESS_ENGINE("trainChessEngine"),
    LESSON_CHESS_ENGINE("lessonChessEngine"),
    DATA_STORE("dataStore"),
}

/*
 * Builds new AppState values by handing one part of the state to a caller's block and copying the
 * result back in. Game-screen helpers go through updateGameState, which picks the mode's GameState
 * and writes the block's result to the same slot; chat helpers go one level deeper, into the
 * onboarding or game chat. Composite steps such as showTranslationError and clearingChatAndChoice
 * chain these calls, each taking the AppState the previous call returned, so later steps see
 * earlier changes. doSay also sends an event to the given sink, and scheduleBoardAnimation appends
 * to a mutable list instead of copying state.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.locale.LocaleUtils

// Each helper returns a copy of the AppState with one part changed. Game screens keep their own
// GameState: PLAY in gameState, LESSON in lessonState, TRAIN in trainingState.

fun AppState.getGameState(gameScreenMode: GameScreenMode): GameState = when (gameScreenMode) {
    GameScreenMode.PLAY -> gameState
    GameScreenMode.LESSON -> lessonState.gameState
    GameScreenMode.TRAIN -> trainingState.gameState
}

/**
 * Gives null whenever the mode's GameState holds no game; nothing is created here.
 */
fun AppState.getChessGameState(gameScreenMode: GameScreenMode): ChessGameState? =
    getGameState(gameScreenMode).game

/**
 * For LESSON and TRAIN the outer state is copied as well, so the new GameState lands inside
 * lessonState or trainingState. Example: TRAIN calls block(trainingState.gameState) and keeps
 * gameState and lessonState unchanged.
 */
fun AppState.updateGameState(gameScreenMode: GameScreenMode, block: (GameState) -> GameState): AppState =
    when (gameScreenMode) {
        GameScreenMode.PLAY -> copy(gameState = block(gameState))
        GameScreenMode.LESSON -> copy(lessonState = lessonState.copy(gameState = block(lessonState.gameState)))
        GameScreenMode.TRAIN -> copy(trainingState = trainingState.copy(gameState = block(trainingState.gameState)))
    }

fun AppState.updatePopups(block: (List<PopupState>) -> List<PopupState>): AppState =
    copy(popups = block(popups))

fun AppState.updateHud(block: (List<String>) -> List<String>): AppState =
    copy(progressHudWithTitle = block(progressHudWithTitle))

/**
 * As with popups and the HUD list, the block gets the whole list and its return replaces it, so
 * appending, dropping or reordering is up to the caller.
 */
fun AppState.updateAchievements(block: (List<Achievement>) -> List<Achievement>): AppState =
    copy(achievementBannersQueue = block(achievementBannersQueue))

/**
 * The coach talks in the onboarding chat while onboarding is on, in the game chat otherwise.
 */
private fun AppState.updateChatState(gameScreenMode: GameScreenMode, block: (ChatState) -> ChatState): AppState =
    updateGameState(gameScreenMode) { gameState ->
        if (gameState.isOnboarding) {
            gameState.copy(onboardingChat = block(gameState.onboardingChat))
        } else {
            gameState.copy(gameChat = block(gameState.gameChat))
        }
    }

/**
 * showTranslationError and doSay put new elements before the existing ones, so a block here sees
 * the most recently added element first.
 */
fun AppState.updateChat(gameScreenMode: GameScreenMode, block: (List<ChatElement>) -> List<ChatElement>): AppState =
    updateChatState(gameScreenMode) { chatState -> chatState.copy(chat = block(chatState.chat)) }

fun AppState.updateChoicesPending(gameScreenMode: GameScreenMode, haveChoicesPending: Boolean): AppState =
    updateChatState(gameScreenMode) { chatState -> chatState.copy(haveChoicesPending = haveChoicesPending) }

/**
 * Removes the coach's messages and the player's options; translation-error lines stay.
 */
fun AppState.clearingChatAndChoice(gameScreenMode: GameScreenMode): AppState =
    updateChat(gameScreenMode) { chat ->
        chat.filterNot { it is ChatElement.CoachMessage || it is ChatElement.PlayerOption }
    }.updateChoicesPending(gameScreenMode, false)

fun AppState.updateGameButtons(gameScreenMode: GameScreenMode, gameButtons: GameButtons): AppState =
    updateGameState(gameScreenMode) { gameState -> gameState.copy(gameButtons = gameButtons) }

fun AppState.updateHintRequestState(gameScreenMode: GameScreenMode, hintRequestState: HintRequestState): AppState =
    updateGameState(gameScreenMode) { gameState -> gameState.copy(hintRequestState = hintRequestState) }

/**
 * The error line and the two choices go on top of the chat; the game buttons stay disabled until a
 * choice is made.
 */
fun AppState.showTranslationError(gameScreenMode: GameScreenMode, localeUtils: LocaleUtils): AppState {
    // The error text depends on the mode; in PLAY it depends on whether settings name a current
    // challenger.
    val message = when (gameScreenMode) {
        GameScreenMode.LESSON -> R.string.translation_error_no_internet_lesson
        GameScreenMode.TRAIN -> R.string.translation_error_no_internet_train
        GameScreenMode.PLAY -> if (settings.currentChallenger != null) {
            R.string.translation_error_no_internet_play_challenger
        } else {
            R.string.translation_error_no_internet_play_wolf
        }
    }
    // The flag is set before the chat changes. The new chat starts with the switch-to-English
    // option, then the try-again option, then the error message, followed by the old chat; each
    // element makes its own playerOptionNextId() call for its id.
    return updateGameState(gameScreenMode) { gameState -> gameState.copy(haveTranslationError = true) }
        .updateChat(gameScreenMode) { chat ->
            listOf(
                ChatElement.TranslationErrorOption(
                    chat.asRecyclerViewId(playerOptionNextId()),
                    localeUtils.getLocalizedString(R.string.translation_error_switch_to_english),
                    TranslationErrorChoice.SWITCH_TO_ENGLISH,
                ),
                ChatElement.TranslationErrorOption(
                    chat.asRecyclerViewId(playerOptionNextId()),
                    localeUtils.getLocalizedString(R.string.translation_error_try_again),
                    TranslationErrorChoice.TRY_AGAIN,
                ),
                ChatElement.TranslationErrorMessage(
                    chat.asRecyclerViewId(playerOptionNextId()),
                    localeUtils.getLocalizedString(message),
                ),
            ) + chat
        }
}

/**
 * Undoes showTranslationError for the mode: the flag goes off and both translation-error element
 * kinds are dropped, while coach messages and player options stay.
 */
fun AppState.clearingTranslationError(gameScreenMode: GameScreenMode): AppState =
    updateGameState(gameScreenMode) { gameState -> gameState.copy(haveTranslationError = false) }
        .updateChat(gameScreenMode) { chat ->
            chat.filterNot { it is ChatElement.TranslationErrorMessage || it is ChatElement.TranslationErrorOption }
        }

/**
 * Puts the coach's phrase, as it will be shown, on top of the chat and tells the coach the phrase
 * is done with.
 */
internal fun doSay(
    state: AppState,
    gameScreenMode: GameScreenMode,
    id: Int,
    originalPlainText: String,
    text: String,
    jsGameEventsSink: (CoachEngine.Event.JsGameEvent) -> Unit,
): AppState {
    // The event goes to the sink before the new state is built, so the sink gets it even if the
    // caller never stores the returned AppState.
    jsGameEventsSink(
        CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseTranslation(gameScreen = gameScreenMode, id = id)
    )
    // The message keeps the phrase id as a Long, both the shown and the plain text, and the
    // squares findSquareHighlights finds in the shown text for this mode.
    return state.updateChat(gameScreenMode) { chat ->
        listOf(
            ChatElement.CoachMessage(
                chat.asRecyclerViewId(playerOptionNextId()),
                id.toLong(),
                text,
                originalPlainText,
                text.findSquareHighlights(gameScreenMode).map { it.square },
            )
        ) + chat
    }
}

fun MutableList<DrWolfAnimation>.scheduleBoardAnimation(
    gameScreenMode: GameScreenMode,
    animation: DrWolfBoardAnimation,
) {
    // Earlier animations in the list stay; the new one goes last, tagged with the mode it belongs
    // to.
    add(DrWolfAnimation.ChessboardAnimation(gameScreenMode, animation))
}

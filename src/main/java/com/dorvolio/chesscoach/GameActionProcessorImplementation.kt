/*
 * Turns each game action sent by the coach engine into a new AppState for one game screen mode,
 * plus side effects. process starts from the incoming state and matches on the action. Depending
 * on the action, it rebuilds state through copy and update helpers, pushes board overlay effects
 * through sendGameEventSink, queues animations in the caller-owned pendingAnimations list, plays a
 * sound, asks the speech engine to speak or launches a background save. Performance hooks go
 * through trackGamePerfEvent, which reads the position from the state passed in, before the action
 * is applied. The returned state is the only state result, so the caller must keep it.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chesscoach.perfmatters.PerfTracker
import com.dorvolio.chesscoach.speech.SpeechEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds only injected collaborators and no mutable fields of its own, so each process call depends
 * on its arguments and on what these collaborators do.
 */
class GameActionProcessorImplementation(
    private val gamesHistory: GamesHistory,
    private val perfTracker: PerfTracker,
    private val soundPlayer: SoundPlayer,
    private val analytics: Analytics,
    private val pieceMover: PieceMover,
) : GameActionProcessor {

    /**
     * Reports the popup to analytics before building the new state, then replaces
     * slideFromBottomPopupState outright, so any earlier slide-up popup is overwritten rather than
     * stacked.
     */
    private fun showGameSubscriptionDialog(
        state: AppState,
        source: String,
        gameScreenMode: GameScreenMode,
    ): AppState {
        analytics.onSubscriptionPopupShown(source)
        return state.copy(
            slideFromBottomPopupState = SlideFromBottomPopupState.GameSubscriptionPopup(gameScreenMode)
        )
    }

    // Performance is only measured in PLAY mode, and only while a chess game state exists.
    private suspend fun trackGamePerfEvent(
        gameScreenMode: GameScreenMode,
        state: AppState,
        block: suspend (PerfTracker, StandardPosition) -> Unit,
    ) {
        if (gameScreenMode != GameScreenMode.PLAY) return
        val chessGameState = state.getChessGameState(gameScreenMode) ?: return
        // Inside process the state passed here is the original input state, so the position
        // reported is the one from before the current action changes anything.
        block(perfTracker, chessGameState.position)
    }

    override suspend fun process(
        state: AppState,
        event: GameEvent.CoachEngineGameActionReceived,
        speechEngine: SpeechEngine?,
        sendGameEventSink: (GameEvent) -> Unit,
        pendingAnimations: MutableList<DrWolfAnimation>,
        scope: CoroutineScope,
        onUiCommandSink: suspend (UiCommand) -> Unit,
        jsGameEventsSink: (CoachEngine.Event.JsGameEvent) -> Unit,
        settingsChanged: (AppSettings, AppState) -> AppState,
    ): AppState {
        // Every branch threads its change through newState; branches that only send effects or do
        // nothing return the input state unchanged, and so does the empty else branch.
        var newState: AppState = state

        when (val action = event.action) {
            is CoachEngine.Action.GameAction.ChoiceRequest -> {
                // A choice request stops the running game measurement, since the wait for the
                // player's answer should not count as coach time.
                trackGamePerfEvent(event.gameScreenMode, state) { tracker, _ -> tracker.interruptGameMeasurement() }
                // Old player options are dropped and the new ones are put in front of the
                // remaining elements. For example, [msgA, opt1, opt2] with buttons b1 and b2
                // becomes [optB1, optB2, msgA], each with a fresh id from playerOptionNextId
                // passed through chat.asRecyclerViewId.
                newState = newState.updateChat(event.gameScreenMode) { chat ->
                    val withoutOptions = chat.filter { chatElement -> chatElement !is ChatElement.PlayerOption }
                    action.buttons.map { button ->
                        ChatElement.PlayerOption(chat.asRecyclerViewId(playerOptionNextId()), button)
                    } + withoutOptions
                }
            }
            CoachEngine.Action.GameAction.CapturedPiecesAction -> {
                // Ignored.
            }
            CoachEngine.Action.GameAction.ClearChat -> {
                // Clear messages from the coach, leaving the other chat elements in place.
                newState = newState.updateChat(event.gameScreenMode) { chat ->
                    chat.filterNot { chatElement -> chatElement is ChatElement.CoachMessage }
                }
            }
            // Besides clearing, this resets the choices-pending flag to false so the screen no
            // longer waits on an answer.
            CoachEngine.Action.GameAction.ClearChatAndChoice -> {
                newState = newState
                    .clearingChatAndChoice(event.gameScreenMode)
                    .updateChoicesPending(event.gameScreenMode, false)
            }
            CoachEngine.Action.GameAction.ClearShapes -> {
                // Arrows are cleared through the event sink, not in state, so newState stays as it
                // was for this action.
                sendGameEventSink(GameEvent.BoardEffectTriggered(BoardEffect.BoardOverlayChange(BoardOverlayCommand.ClearArrows), event.gameScreenMode))
            }
            is CoachEngine.Action.GameAction.DrawShape -> {
                // collect suspends until every overlay command has been emitted, sending one
                // BoardEffectTriggered per command in the order produced.
                action.toBoardOverlayCommands()
                    .collect { boardOverlayChange ->
                        sendGameEventSink(GameEvent.BoardEffectTriggered(BoardEffect.BoardOverlayChange(boardOverlayChange), event.gameScreenMode))
                    }
            }
            CoachEngine.Action.GameAction.FlipBoard -> {
                // Flipping toggles isBoardFlipped and switches playerColor to the other side, and
                // always clears highlights and arrows; if no game exists, game stays null while
                // the overlays are still cleared.
                newState = newState.updateGameState(event.gameScreenMode) { gameState ->
                    gameState.copy(
                        highlights = emptyList(),
                        arrows = emptyList(),
                        game = gameState.game?.copy(
                            isBoardFlipped = !gameState.game.isBoardFlipped,
                            playerColor = gameState.game.playerColor.other(),
                            chessGameStateSource = ChessGameStateSource.FLIP_BOARD,
                        )
                    )
                }
            }
            is CoachEngine.Action.GameAction.GameEndSummary -> {
                // The game-end popup replaces the whole popup list, unlike the lesson overlay and
                // game text branches, which append.
                newState = newState.updatePopups {
                    listOf(
                        PopupState.GameEndPopup(
                            gameScreenMode = event.gameScreenMode,
                            summary = action.summary,
                            questionTag = action.questionTag,
                        )
                    )
                }
            }
            CoachEngine.Action.GameAction.HideBoard -> {
                // The board stays hidden until a later InitGame sets boardIsVisible back to true.
                newState = newState.updateGameState(event.gameScreenMode) { gameState ->
                    gameState.copy(
                        boardIsVisible = false
                    )
                }
            }
            is CoachEngine.Action.GameAction.HighlightSquare -> {
                sendGameEventSink(GameEvent.BoardEffectTriggered(BoardEffect.BoardOverlayChange(BoardOverlayCommand.AddSquareHighlight(action.square)), event.gameScreenMode))
            }
            is CoachEngine.Action.GameAction.InitGame -> {
                // A new game replaces the game entirely, drops old highlights and arrows and makes
                // the board visible again.
                newState = newState.updateGameState(event.gameScreenMode) { gameState ->
                    gameState.copy(
                        game = action.gameState.composeChessGameState(ChessGameStateSource.INIT_GAME),
                        highlights = emptyList(),
                        arrows = emptyList(),
                        boardIsVisible = true,
                    )
                }
            }
            is CoachEngine.Action.GameAction.InputRequest -> {
                // Like the game-end popup, the input prompt replaces every popup already showing.
                newState = newState.updatePopups {
                    listOf(
                        PopupState.Input(
                            gameScreenMode = event.gameScreenMode,
                            prompt = action.prompt,
                            data = action.data,
                            lengthLimit = action.lengthLimit,
                            defaultText = action.defaultText,
                            questionTag = action.questionTag,
                        )
                    )
                }
            }
            is CoachEngine.Action.GameAction.Move -> {
                // The perf hook runs before pieceMover changes state, so the tracker sees the
                // position before the coach's move.
                trackGamePerfEvent(event.gameScreenMode, state) { tracker, position -> tracker.onCoachMove(position) }
                // pieceMover receives the shared animation queue and both sinks, so it may queue
                // animations and emit UI commands as well as return the updated state.
                newState = pieceMover.handleCoachMove(
                    gameScreenMode = event.gameScreenMode,
                    state = newState,
                    action = action,
                    animationsQueue = pendingAnimations,
                    onUiCommandSink = onUiCommandSink,
                    jsGameEventsSink = jsGameEventsSink,
                )
            }
            is CoachEngine.Action.GameAction.SaveGameFinalPGN -> {
                // Saved in the background so that processing is not blocked.
                scope.launch(Dispatchers.Default) {
                    // process returns without waiting for this save, and the state is not changed
                    // whether or not the save succeeds.
                    gamesHistory.saveGame(action.value)
                }
            }
            is CoachEngine.Action.GameAction.Say -> {
                trackGamePerfEvent(event.gameScreenMode, state) { tracker, position -> tracker.onCoachAnswer(position) }
                // With no speech engine the line is silently not spoken, but the hint request is
                // still reset below.
                speechEngine?.wantToSay(action.id)
                newState = newState.updateHintRequestState(
                    gameScreenMode = event.gameScreenMode,
                    hintRequestState = HintRequestState.NONE,
                )
            }
            is CoachEngine.Action.GameAction.SetupLesson -> {
                // Lesson title info sits on the top-level lesson state, so it is not tied to the
                // event's game screen mode.
                newState = newState.copy(
                    lessonState = newState.lessonState.copy(titleInfo = action.titleInfo)
                )
            }
            is CoachEngine.Action.GameAction.ShowLessonOverlay -> {
                newState = newState.updatePopups {
                    // Appends to the existing popups, so earlier popups stay underneath the lesson
                    // overlay.
                    it + PopupState.LessonOverlay(
                        gameScreenMode = event.gameScreenMode,
                        lessonKey = action.lessonKey,
                        boardStyle = newState.settings.boardStyle,
                    )
                }
            }
            is CoachEngine.Action.GameAction.ShowGameSubscriptionDialog -> {
                newState = showGameSubscriptionDialog(
                    state = newState,
                    source = action.source,
                    gameScreenMode = event.gameScreenMode,
                )
            }
            is CoachEngine.Action.GameAction.ShowGameText -> {
                newState = newState.updatePopups {
                    it + PopupState.TextPopupState.GameMessage(
                        title = action.title,
                        content = action.message,
                        data = action.data,
                        gameScreenMode = event.gameScreenMode,
                    )
                }
            }
            is CoachEngine.Action.GameAction.SpecialEffect -> {
                // Every animation that the effect type expands into is scheduled for this screen
                // mode, in the order getAnimations returns them.
                SpecialEffectAnimationType.from(action)
                    .getAnimations()
                    .forEach { animation ->
                        pendingAnimations.scheduleBoardAnimation(event.gameScreenMode, animation)
                    }
            }
            is CoachEngine.Action.GameAction.UndoResponse -> {
                // Unlike the other hooks, this calls the tracker directly, so the measurement is
                // interrupted in any screen mode and even when no game state exists.
                perfTracker.interruptGameMeasurement()
                // The move sound plays only when the player's settings allow sound.
                if (newState.settings.soundEnabled) {
                    soundPlayer.play(SoundEffect.PIECE_MOVE)
                }
                // The post-undo game replaces the current one with source UNDO, and stale
                // highlights and arrows are cleared with it.
                newState = newState.updateGameState(event.gameScreenMode) { gameState ->
                    gameState.copy(
                        highlights = emptyList(),
                        arrows = emptyList(),
                        game = action.gameStateAfterUndo.composeChessGameState(ChessGameStateSource.UNDO)
                    )
                }
            }
            is CoachEngine.Action.GameAction.UpdateGameButtons -> {
                newState = newState.updateGameButtons(event.gameScreenMode, action.buttons)
            }
            is CoachEngine.Action.GameAction.UpdateGameState -> {
                // Only the game is replaced; highlights, arrows and board visibility are kept,
                // unlike InitGame and UndoResponse.
                newState = newState.updateGameState(event.gameScreenMode) { gameState ->
                    gameState.copy(
                        game = action.gameState.composeChessGameState(ChessGameStateSource.UPDATE_GAME),
                    )
                }
            }
            is CoachEngine.Action.GameAction.Delay,
            is CoachEngine.Action.GameAction.CancelPendingDelays,
            is CoachEngine.Action.GameAction.WaitUntilPronunciationComplete -> {
                // Nothing to do here.
            }
            is CoachEngine.Action.GameAction.ShowGameAchievement -> {
                // The achievement is appended, so receiving the same one twice adds it twice.
                newState = newState.updateAchievements { achievements ->
                    achievements + action.achievement
                }
            }
            CoachEngine.Action.GameAction.FinishOnboarding -> {
                // Clears the onboarding flag for this screen mode only; other screen modes keep
                // their own flag.
                newState = newState.updateGameState(event.gameScreenMode) { gameState ->
                    gameState.copy(
                        isOnboarding = false,
                    )
                }
            }
            CoachEngine.Action.GameAction.StartOnboarding -> {
                // Sets the onboarding flag that FinishOnboarding clears.
                newState = newState.updateGameState(event.gameScreenMode) { gameState ->
                    gameState.copy(
                        isOnboarding = true,
                    )
                }
            }
            CoachEngine.Action.GameAction.ClearSpeech -> {
                // Nothing to do here.
            }
            is CoachEngine.Action.GameAction.SayTranslatedAndLinkified -> {
                // Nothing to do here.
            }
            is CoachEngine.Action.GameAction.WiggleLastLine -> {
                // A wiggle triggered by the hint button also ends the pending hint request.
                if (action.triggeredByUIEvent == UserInterfaceEventType.TAP_GAME_HINT_BUTTON) {
                    newState = newState.updateHintRequestState(
                        gameScreenMode = event.gameScreenMode,
                        hintRequestState = HintRequestState.NONE,
                    )
                }
                // The wiggle animation is queued whatever triggered it; only the hint-button
                // trigger also resets the hint state.
                pendingAnimations.add(DrWolfAnimation.WiggleChatMessage(event.gameScreenMode, action.id))
            }
            is CoachEngine.Action.GameAction.UpdateSettings -> {
                // Applying settings is delegated to the caller's callback, which receives newState
                // and returns the state to continue with.
                newState = settingsChanged(action.settings, newState)
            }
            is CoachEngine.Action.GameAction.HideCharacterPortrait -> {
                // Nothing in this method sets isPortraitHidden back to false.
                newState = newState.updateGameState(event.gameScreenMode) { gameState ->
                    gameState.copy(
                        isPortraitHidden = true
                    )
                }
            }
            else -> {
            }
        }

        // The caller must use this returned state, because the input state is never mutated.
        return newState
    }
}

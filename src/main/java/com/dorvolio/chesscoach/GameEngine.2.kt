package com.dorvolio.chesscoach

import android.content.Context
import android.os.Build
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.dorvolio.chesscoach.database.DatabaseManager
import com.dorvolio.chesscoach.purchases.SubscriptionStateCachedManager
import com.dorvolio.entities.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the board state from InitGameState. The player's color is whichever role matches
 * Role.PLAYER.id, with white checked first. Throws IllegalStateException when neither role is the
 * player.
 */
fun InitGameState.composeChessGameState(
    chessGameStateSource: ChessGameStateSource,
): ChessGameState {
    // Only the white role is checked, so this is false whenever white is not Role.CHARACTER.id,
    // whatever black holds.
    val isWhiteCharacter = whiteRole == Role.CHARACTER.id
    // Branches are tried in order, so if both roles equal Role.PLAYER.id the player is white.
    val player = when (Role.PLAYER.id) {
        whiteRole -> Color.WHITE
        blackRole -> Color.BLACK
        else -> throw IllegalStateException("Cannot determine which color is used by player")
    }
    return ChessGameState(
        isWhiteCharacter,
        player,
        InitGameState.position(this),
        isBlackPawnsStars,
        isBoardInteractionEnabled,
        canMoveDrWolfPieces,
        chessGameStateSource,
        legalMoves,
        isMeltAnimation,
    )
}

/**
 * Sends the one InitializeCoachEngine event. Arguments are positional, so their order must match
 * that event's constructor.
 */
private suspend fun initCoachEngine(
    legacyInitialState: CoachEngineState?,
    initialState: Map<String, List<DatabaseDocument>>,
    authenticationStatus: AuthenticationStatus,
    newAppState: AppState,
    context: Context,
    coachEngine: CoachEngine,
    databaseManager: DatabaseManager,
    subscriptionStateCachedManager: SubscriptionStateCachedManager,
) {
    // Only the language code is passed (for example "en"), not the region.
    val locale = context
        .getCurrentLocale()
        .language
    coachEngine.onGlobalEvent(
        CoachEngine.Event.JsGlobalEvent.InitializeCoachEngine(
            databaseManager.deviceId(),
            legacyInitialState?.data,
            initialState,
            "Android",
            Build.VERSION.SDK_INT,
            BuildConfiguration.currentBuildConfig().id,
            newAppState.remoteConfigState.remoteConfig,
            authenticationStatus,
            databaseManager.haveToShowLoginDialog(),
            subscriptionStateCachedManager.cachedSubscriptionStatus(),
            newAppState.activeHudButton,
            context.resources.getBoolean(R.bool.isPhone),
            locale,
        )
    )
}

/**
 * Reads stored data before starting the engine. A non-null state replaces the stored state, but
 * legacy state always comes from storage.
 */
suspend fun startCoachEngine(
    scope: CoroutineScope,
    state: Map<String, List<DatabaseDocument>>? = null,
    newAppState: AppState,
    context: Context,
    coachEngine: CoachEngine,
    databaseManager: DatabaseManager,
    subscriptionStateCachedManager: SubscriptionStateCachedManager,
    authenticationManager: AuthenticationManager,
) {
    // The read runs on Dispatchers.IO, combined with the scope's context, and this call suspends
    // until it finishes.
    val data = withContext(scope.coroutineContext + Dispatchers.IO) { databaseManager.readAllData() }
    val legacyCoachEngineState = data.legacyState.coachEngineState
    // Null falls back to the stored state; an empty map is still used as given.
    val initialState = state ?: data.state
    // The status is read once here and is not updated after the engine starts.
    val authenticationStatus = authenticationManager.status
    initCoachEngine(
        legacyCoachEngineState,
        initialState,
        authenticationStatus,
        newAppState,
        context,
        coachEngine,
        databaseManager,
        subscriptionStateCachedManager,
    )
}

/*
 * Declares the contract of a coach engine and the JSON and Parcelable types that cross its
 * boundary. A caller starts the engine, feeds it app-wide and per-game events through the two
 * suspend handlers, and reads the engine's requests from the typedActions channel. Incoming events
 * form the Event hierarchy, whose two families extend Event. Outgoing requests are grouped under
 * Action in five families (chess engine, analytics, game, data store and global), which are nested
 * in Action but do not extend it. Every data class is marked for Moshi code generation, so its
 * @Json names, or else its Kotlin property names, define the wire format.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chesscoach.database.DatabaseCollection
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.dorvolio.chesscoach.iterable.IterableUserData
import com.dorvolio.chesscoach.remoteConfig.RemoteConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.parcelize.Parcelize

// Nested Action hierarchy: the DataStoreAction and GameAction families and their payload types.
// The game action types nested under Action.GameAction, each a moshi-serializable data
// class: input requests, moves, PGN saving, say lines and lesson setup.
// Holds the lesson keys and the Action hierarchy: the game actions that carry data,
// and the global achievements badge action.
// Nested Parcelable data types for lesson title information and subscription status.
interface CoachEngine {

    /**
     * Channel the engine's outgoing actions are read from. A ReceiveChannel delivers each sent
     * element to exactly one receiver. If two collectors read it, they split the actions between
     * them rather than each seeing all of them.
     */
    val typedActions: ReceiveChannel<TypedActions>

    /**
     * Suspending entry point, so like the two handlers below it can only be called from a
     * coroutine.
     */
    suspend fun start()

    /**
     * Takes only JsGlobalEvent, the events that carry no gameScreen. Because JsGlobalEvent is
     * sealed, a when over the parameter is checked for exhaustiveness, so adding a subtype shows
     * up in every such when.
     */
    suspend fun onGlobalEvent(event: Event.JsGlobalEvent)

    /**
     * Takes only JsGameEvent, so every event arriving here carries a gameScreen mode alongside its
     * own payload.
     */
    suspend fun onGameEvent(event: Event.JsGameEvent)

    /**
     * Lesson identifiers used by GameAction.ShowLessonOverlay. Moshi's standard enum adapter fails
     * decoding on a string that matches no constant's wire name instead of mapping it to a
     * fallback. AppModeData.lessonKey is a plain String, so it is not checked against this list.
     */
    enum class LessonKey {
        /**
         * The wire name "htpm" is what gets read and written, so the constant can be renamed
         * freely but this string cannot change without breaking stored or sent data.
         * The JSON string "htpm" is what identifies this lesson, so the constant can be renamed
         * freely but this string must stay as it is.
         */
        @Json(name = "htpm")
        LEARN_ABOUT_THE_PIECES

    }

    /**
     * Acts only as a namespace: none of the five nested families extends Action. There is no
     * common supertype for, say, a GameAction and a GlobalAction, and no value of type Action can
     * exist.
     */
    sealed class Action {

        /**
         * Requests to the move engine. Key styles are mixed: FetchBotMove sends komodoElo in
         * camelCase, while the analyze request sends komodo_level and komodo_depth in snake_case,
         * so each key must be kept exactly as written.
         */
        @JsonClass(generateAdapter = true)
        sealed class ChessEngineAction {
            /**
             * Asks for a bot reply from the position in fen. book is nullable, so a request can go
             * out without an opening book; by default Moshi omits null values when writing.
             */
            @JsonClass(generateAdapter = true)
            data class FetchBotMove(
                @Json(name = "fen") val fen: String,
                @Json(name = "komodoElo") val komodoElo: Int,
                @Json(name = "personality") val personality: String,
                @Json(name = "book") val book: OpeningBook?,
            ): ChessEngineAction()

            /**
             * Sends the whole game (initialFen, the current fen and the move list), not just the
             * current position. The bot property is written under the key botName, not bot.
             */
            @JsonClass(generateAdapter = true)
            data class FetchBotChat(
                @Json(name = "initialFen") val initialFen: String,
                @Json(name = "fen") val fen: String,
                @Json(name = "userColor") val userColor: String,
                @Json(name = "botName") val bot: Challenger,
                @Json(name = "moves") val moves: List<String>,
            ): ChessEngineAction()

            /**
             * Analysis counterpart of FetchBotMove: it sends the move history plus a level and a
             * search depth instead of an Elo and a personality. Both Ints are non-null, so
             * decoding JSON that lacks either one fails.
             */
            @JsonClass(generateAdapter = true)
            data class ChessEnginePushMovesAndAnalyzePositionRequest(
                @Json(name = "initialFen") val initialFen: String,
                @Json(name = "fen") val fen: String,
                @Json(name = "komodo_level") val komodoLevel: Int,
                @Json(name = "komodo_depth") val komodoDepth: Int,
                @Json(name = "moves") val moves: List<String>,
            ) : ChessEngineAction()

            /**
             * Carries no fields; the stop request is identified by its type alone.
             */
            object StopEngine: ChessEngineAction()
        }

        /**
         * Telemetry requests whose Kotlin names differ from their wire keys: properties is sent as
         * withEventProperties, key as forKey and Log.tag as level. Renaming one of those JSON
         * names changes the format, while renaming the property does not.
         */
        @JsonClass(generateAdapter = true)
        sealed class AnalyticsAction {
            /**
             * The property map is typed Map<String, String>, so any value that is not a string has
             * to be converted to one before the event is built.
             */
            @JsonClass(generateAdapter = true)
            data class AnalyticsLogEvent(
                @Json(name = "eventName") val eventName: String,
                @Json(name = "withEventProperties") val properties: Map<String, String>,
            ) : AnalyticsAction()

            @JsonClass(generateAdapter = true)
            data class AnalyticsSetValue(
                @Json(name = "forKey") val key: String,
                @Json(name = "value") val value: String,
            ) : AnalyticsAction()

            /**
             * The field called tag is written under level, so whatever the sender puts in tag is
             * what the receiver reads as the log level.
             */
            @JsonClass(generateAdapter = true)
            data class Log(
                @Json(name = "level") val tag: String,
                @Json(name = "message") val message: String,
            ) : AnalyticsAction()
        }

        @JsonClass(generateAdapter = true)
        sealed class GameAction {

            /**
             * Sends the full initial game state in one object. UpdateGameState below carries the
             * same type under the same gameState key.
             */
            @JsonClass(generateAdapter = true)
            data class InitGame(
                @Json(name = "gameState") val gameState: InitGameState,
            ) : GameAction()

            object ClearSpeech : GameAction()

            object FlipBoard : GameAction()

            object ClearShapes : GameAction()

            object CancelPendingDelays : GameAction()

            object HideBoard : GameAction()

            /**
             * Shows a set of buttons. The reply comes back as JsGameEvent.ChoiceResponse, whose
             * action and parameters fields hold the result.
             */
            @JsonClass(generateAdapter = true)
            data class ChoiceRequest(
                @Json(name = "buttons") val buttons: List<DialogButton>,
            ) : GameAction()

            object CapturedPiecesAction : GameAction()

            /**
             * questionTag is nullable here, while InputRequest requires one, so a summary can be
             * sent without tying it to a question.
             */
            @JsonClass(generateAdapter = true)
            data class GameEndSummary(
                @Json(name = "summary") val summary: GameSummary,
                @Json(name = "questionTag") val questionTag: String?,
            ) : GameAction()

            object ClearChat : GameAction()

            object HideCharacterPortrait : GameAction()

            object FinishOnboarding : GameAction()

            /**
             * Length is a Long read from durationMs; for example, 1500 means one and a half
             * seconds. CancelPendingDelays is a separate payload-free action in this family.
             */
            @JsonClass(generateAdapter = true)
            data class Delay(
                @Json(name = "durationMs") val duration: Long,
            ) : GameAction()

            /**
             * Takes a typed Square, whereas DrawShape below takes its endpoints as plain Strings.
             * That means DrawShape's from and to decode whatever text arrives.
             */
            @JsonClass(generateAdapter = true)
            data class HighlightSquare(
                @Json(name = "square") val square: Square,
            ) : GameAction()

            /**
             * type is also a free String, so any shape name decodes; only color is limited, to the
             * ArrowColor values.
             */
            @JsonClass(generateAdapter = true)
            data class DrawShape(
                @Json(name = "from") val from: String,
                @Json(name = "to") val to: String,
                @Json(name = "color") val color: ArrowColor,
                @Json(name = "type") val type: String,
            ) : GameAction()

            object ClearChatAndChoice : GameAction()

            @JsonClass(generateAdapter = true)
            data class InputRequest(
                val prompt: String?,
                val data: InputDialogData,
                val lengthLimit: Int,
                val defaultText: String?,
                val questionTag: String,
            ) : GameAction()

            /**
             * Sends the move together with the state after it, so the resulting position is
             * available without computing it. promotion may be null.
             */
            @JsonClass(generateAdapter = true)
            data class Move(
                val from: Square,
                val to: Square,
                val promotion: PieceKind?,
                val gameStateAfterMove: InitGameState,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class SaveGameFinalPGN(
                val value: String
            ) : GameAction()

            /**
             * Both line and plainLine are sent; only opponent has a renamed key (opponentId). The
             * Int id has the same type as the id in FinishedProcessingPhraseSpeech and
             * FinishedProcessingPhraseTranslation. triggeredByUIEvent may be null.
             */
            @JsonClass(generateAdapter = true)
            data class Say(
                val id: Int,
                val line: String,
                val plainLine: String,
                val hasPlayerName: Boolean,
                @Json(name = "opponentId")
                val opponent: Opponent,
                val locale: TranslationLocale,
                val triggeredByUIEvent: UserInterfaceEventType?,
            ) : GameAction()

            /**
             * Has the same id, locale and triggeredByUIEvent fields as Say, plus the original,
             * translated and linkified texts. JsGameEvent.Linkify carries every field of this
             * class except translatedLinkifiedText.
             */
            @JsonClass(generateAdapter = true)
            data class SayTranslatedAndLinkified(
                val id: Int,
                val originalPlainText: String,
                val translatedPlainText: String,
                val translatedLinkifiedText: String,
                val locale: TranslationLocale,
                val triggeredByUIEvent: UserInterfaceEventType?,
            ) : GameAction()

            /**
             * The title info goes under title_info, in snake_case, unlike most keys in this
             * family.
             */
            @JsonClass(generateAdapter = true)
            data class SetupLesson(
                @Json(name = "title_info")
                val titleInfo: LessonTitleInfo
            ) : GameAction()

            object StartOnboarding : GameAction()


            object WaitUntilPronunciationComplete : GameAction()

            /**
             * Game-scope settings update. GlobalAction.Settings carries the same AppSettings type
             * under the same settings key.
             */
            @JsonClass(generateAdapter = true)
            data class UpdateSettings(
                @Json(name = "settings") val settings: AppSettings,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class UpdateGameState(
                @Json(name = "gameState") val gameState: InitGameState,
            ) : GameAction()

            @JsonClass(generateAdapter = true)
            data class UpdateGameButtons(
                @Json(name = "buttons") val buttons: GameButtons,
            ) : GameAction()

            /**
             * Carries the undone move's squares, read from moveFrom and moveTo, and the states on
             * both sides of the undo, so both positions are at hand without a stored history.
             */
            @JsonClass(generateAdapter = true)
            data class UndoResponse(
                @Json(name = "moveFrom") val from: Square,
                @Json(name = "moveTo") val to: Square,
                @Json(name = "gameStateBeforeUndo") val gameStateBeforeUndo: InitGameState,
                @Json(name = "gameStateAfterUndo") val gameStateAfterUndo: InitGameState,
            ) : GameAction()

            /**
             * message is sent under text, and data may be null. GlobalAction.ShowText has the same
             * three fields and keys at app scope.
             */
            @JsonClass(generateAdapter = true)
            data class ShowGameText(
                @Json(name = "title") val title: String,
                @Json(name = "text") val message: String,
                @Json(name = "data") val data: TextDialogData?,
            ) : GameAction()

            /**
             * Game-scope twin of GlobalAction.ShowSubscriptionDialog; source is a free-form
             * String.
             */
            @JsonClass(generateAdapter = true)
            data class ShowGameSubscriptionDialog(
                @Json(name = "source") val source: String,
            ) : GameAction()

            /**
             * ShowGameAchievement and GlobalAction.ShowAchievement both carry an Achievement under
             * the key achievement.
             */
            @JsonClass(generateAdapter = true)
            data class ShowGameAchievement(
                @Json(name = "achievement") val achievement: Achievement,
            ) : GameAction()

            /**
             * Wire keys here mix snake_case (special_effect_type, progress_lessons) with camelCase
             * (animationLocation). The lesson list is plain Strings, not LessonKey values.
             */
            @JsonClass(generateAdapter = true)
            data class SpecialEffect(
                @Json(name = "special_effect_type") val type: SpecialEffectType,
                @Json(name = "progress_lessons") val progressLessons: List<String>,
                @Json(name = "animationLocation") val location: Square,
            ) : GameAction()

            /**
             * id is a Long here, while Say.id and the phrase event ids are Int. Comparing them in
             * Kotlin needs an explicit conversion, because == between Long and Int does not
             * compile.
             */
            @JsonClass(generateAdapter = true)
            data class WiggleLastLine(
                @Json(name = "id") val id: Long,
                @Json(name = "triggeredByUIEvent") val triggeredByUIEvent: UserInterfaceEventType?,
            ) : GameAction()

            /**
             * The key is decoded through LessonKey, so htpm is the only accepted value while that
             * enum has a single constant.
             */
            @JsonClass(generateAdapter = true)
            data class ShowLessonOverlay(
                @Json(name = "key") val lessonKey: LessonKey,
            ) : GameAction()
        }

        /**
         * Persistence requests. DatabaseUpdate sends one document, StateFileUpdate sends a whole
         * list for a collection, and SetIterableProperties sends the same user data twice: once as
         * an object and once as the string under asString.
         */
        @JsonClass(generateAdapter = true)
        sealed class DataStoreAction {

            @JsonClass(generateAdapter = true)
            data class DatabaseUpdate(
                @Json(name = "collection") val collection: DatabaseCollection,
                @Json(name = "document") val document: DatabaseDocument,
            ) : DataStoreAction()

            @JsonClass(generateAdapter = true)
            data class StateFileUpdate(
                @Json(name = "collection") val collection: DatabaseCollection,
                @Json(name = "data") val data: List<DatabaseDocument>,
            ) : DataStoreAction()

            @JsonClass(generateAdapter = true)
            data class SetIterableProperties(
                @Json(name = "data") val data: IterableUserData,
                @Json(name = "asString") val dataAsString: String,
            ) : DataStoreAction()
        }

        // App-level actions: dialogs, sharing, settings and feedback
        @JsonClass(generateAdapter = true)
        sealed class GlobalAction {
            /**
             * Badge count as a plain Int; nothing here keeps it non-negative.
             */
            @JsonClass(generateAdapter = true)
            data class AchievementsBadge(
                @Json(name = "value") val value: Int,
            ) : GlobalAction()

            /**
             * Holds the state text to copy; LoadStateFromClipboard is the payload-free request in
             * the other direction.
             */
            @JsonClass(generateAdapter = true)
            data class SaveStateToClipboard(
                @Json(name = "stateString") val stateString: String
            ) : GlobalAction()

            object LoadStateFromClipboard : GlobalAction()

            /**
             * appModeData travels under modeData. AppModeData is also Parcelable, so the same
             * value can be put in a Bundle.
             */
            @JsonClass(generateAdapter = true)
            data class Mode(
                @Json(name = "modeData") val appModeData: AppModeData
            ) : GlobalAction()

            /**
             * points and possible_points are separate Ints with no check between them; for
             * example, 12 and 40 would mean 12 out of a possible 40.
             */
            @JsonClass(generateAdapter = true)
            data class LessonsState(
                @Json(name = "points") val points: Int,
                @Json(name = "possible_points") val possiblePoints: Int,
                @Json(name = "lessonSections") val lessonSections: List<LessonSection>
            ) : GlobalAction()

            /**
             * logInDialogData is nullable, so the initialized signal can be sent with no login
             * dialog attached. ShowLoginDialog below requires the same type.
             */
            @JsonClass(generateAdapter = true)
            data class CoachEngineInitialized(
                @Json(name = "logInDialogData") val logInDialogData: LogInDialogData?
            ) : GlobalAction()

            /**
             * value is a BottomHudButton, the same type that InitializeCoachEngine reports as
             * viewName.
             */
            @JsonClass(generateAdapter = true)
            data class GoToTab(
                @Json(name = "value") val value: BottomHudButton
            ) : GlobalAction()

            /**
             * Carries a full RemoteConfig under value, the same type the InitializeCoachEngine and
             * UpdateRemoteConfig events bring in.
             */
            @JsonClass(generateAdapter = true)
            data class ForceRemoteConfigUpdate(
                @Json(name = "value") val value: RemoteConfig
            ) : GlobalAction()

            object LogOut : GlobalAction()

            /**
             * Carries the same questionTag and InputDialogData as the GlobalInputResponse event,
             * but the text field is named value instead of input.
             */
            @JsonClass(generateAdapter = true)
            data class InputRemoteConfigValue(
                @Json(name = "questionTag") val questionTag: String,
                @Json(name = "value") val value: String,
                @Json(name = "data") val data: InputDialogData
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class SelectCoach(
                @Json(name = "data") val data: SelectCoachData
            ) : GlobalAction()

            /**
             * DeleteAccount and ShowChangePasswordDialog both carry AuthData under the key data.
             */
            @JsonClass(generateAdapter = true)
            data class DeleteAccount(
                @Json(name = "data") val data: AuthData
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class RestorePurchases(
                @Json(name = "source") val source: RestorePurchasesSource
            ) : GlobalAction()

            object JoinDiscord : GlobalAction()

            object RequestReview : GlobalAction()

            object ForwardToStoreReviewPage : GlobalAction()

            object OpenAppStore : GlobalAction()

            object ManageSubscription : GlobalAction()

            /**
             * Schedules a batch of PushReminderData. CancelPushNotifications below takes plain
             * string identifiers instead.
             */
            @JsonClass(generateAdapter = true)
            data class SchedulePushNotifications(
                @Json(name = "pushData") val pushData: List<PushReminderData>
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class CancelPushNotifications(
                @Json(name = "identifiers") val identifiers: List<String>
            ) : GlobalAction()

            object NotificationsRequestStatus : GlobalAction()

            object ClearSpeechGlobal : GlobalAction()

            /**
             * Carries the same StatsAndAchievementsState type under the same data key as
             * UpdateStatsAndAchievements.
             */
            @JsonClass(generateAdapter = true)
            data class ShowStatsAndAchievements(
                @Json(name = "data")
                val data: StatsAndAchievementsState,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class ShowAchievement(
                @Json(name = "achievement")
                val achievement: Achievement,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class ShowText(
                @Json(name = "title")
                val title: String,
                @Json(name = "text")
                val message: String,
                @Json(name = "data")
                val data: TextDialogData?,
            ) : GlobalAction()

            /**
             * arrows and highlights are non-null lists, so a dialog with none is sent with empty
             * lists, not nulls. Only gameState may be null.
             */
            @JsonClass(generateAdapter = true)
            data class ShowChessboardDialog(
                @Json(name = "title")
                val title: String,
                @Json(name = "text")
                val text: String,
                @Json(name = "arrows")
                val arrows: List<Arrow>,
                @Json(name = "highlights")
                val highlightSquares: List<HighlightedSquare>,
                @Json(name = "gameState")
                val gameState: InitGameState?,
            ) : GlobalAction()

            object ShareAllGames : GlobalAction()

            /**
             * coachId defaults to null, so JSON without it still decodes and Kotlin callers can
             * leave it out. It is the only property in this file with a default value.
             */
            @JsonClass(generateAdapter = true)
            data class ShareString(
                @Json(name = "value")
                val value: String,
                @Json(name = "coachId")
                val coachId: String? = null,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class ShowChangePasswordDialog(
                @Json(name = "data")
                val data: AuthData,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class SendFeedbackAction(
                @Json(name = "data")
                val data: FeedbackData,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class Settings(
                @Json(name = "settings")
                val settings: AppSettings,
            ) : GlobalAction()

            /**
             * isDismissible is required, so every login request states whether the dialog can be
             * closed.
             */
            @JsonClass(generateAdapter = true)
            data class ShowLoginDialog(
                @Json(name = "logInDialogData")
                val logInDialogData: LogInDialogData,
                @Json(name = "isDismissible")
                val isDismissible: Boolean,
            ) : GlobalAction()

            /**
             * The menu payload goes under data. Selections come back through
             * FancyMenuOptionSelected, whose menuId and option id are plain Strings.
             */
            @JsonClass(generateAdapter = true)
            data class ShowFancyMenu(
                @Json(name = "data")
                val menuData: FancyMenuData,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class ShowSubscriptionDialog(
                @Json(name = "source")
                val source: String,
            ) : GlobalAction()

            /**
             * Payload-free dialog requests, each identified by its type alone.
             */
            object ShowPrivacyPolicy : GlobalAction()
            object ShowTermsAndConditions : GlobalAction()
            object ShowBoardStyleDialog : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class UpdateWinrateHomeScreenData(
                @Json(name = "data") val data: WinrateHomeScreenData,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class UpdateStatsAndAchievements(
                @Json(name = "data") val data: StatsAndAchievementsState,
            ) : GlobalAction()

            @JsonClass(generateAdapter = true)
            data class Showcase(
                @Json(name = "showcaseData") val showcaseState: ShowcaseState,
            ) : GlobalAction()

            object ShowUserIds : GlobalAction()
            object TestFreeTrial : GlobalAction()
        }
    }

    /**
     * Unlike Action, both families here extend Event, so a value typed Event can be either one and
     * is split by a when on the two subtypes.
     */
    sealed class Event {

        /**
         * Events not tied to a game screen. Several Kotlin names differ from their keys:
         * ChallengerChanged.id and CoachChanged.id read value, and
         * FancyMenuOptionSelected.optionId reads selectedMenuOptionId. PlayerResponse,
         * MenuSliderValueChanged and the later single-field classes take their keys from the
         * property names.
         */
        @JsonClass(generateAdapter = true)
        sealed class JsGlobalEvent : Event() {
            object Activated : JsGlobalEvent()

            object Deactivated : JsGlobalEvent()

            object Backgrounded : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class BatteryStatus(
                /** The battery percentage. */
                @Json(name = "percent") val percent: Int,
                /** True if the battery is currently charging. */
                @Json(name = "charging") val charging: Boolean
            ) : JsGlobalEvent()

            object AppUpdateRequired : JsGlobalEvent()

            /**
             * Emitted when a user has signed in with a sign-in provider.
             */
            @JsonClass(generateAdapter = true)
            data class DidSignIn(
                @Json(name = "isNewUser") val isNewUser: Boolean,
                @Json(name = "providerId") val providerId: String,
                // Email and user id may be missing.
                @Json(name = "email") val email: String?,
                @Json(name = "userId") val userId: String?
            ) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class ChallengerChanged(@Json(name = "value") val id: String) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class CoachChanged(@Json(name = "value") val id: String) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class ChangeBoardStyle(@Json(name = "style") val style: BoardStyle) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class ActiveHudButtonChanged(@Json(name = "name") val name: String) : JsGlobalEvent()

            object DidFinishLoginOrSignup : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class GlobalInputResponse(
                @Json(name = "questionTag") val questionTag: String,
                @Json(name = "input") val input: String,
                @Json(name = "data") val data: InputDialogData,
            ): JsGlobalEvent()

            /**
             * Startup payload. legacyStateString, remoteConfig and authenticationStatus may be
             * null; every other field is required, so JSON missing any of them fails to decode.
             * stateData maps string keys to document lists, the same shape as
             * UpdateDatabaseCollections.data.
             */
            @JsonClass(generateAdapter = true)
            data class InitializeCoachEngine(
                @Json(name = "currentDeviceId") val currentDeviceId: String,
                @Json(name = "legacyStateString") val legacyStateString: String?,
                @Json(name = "stateData") val stateData: Map<String, List<DatabaseDocument>>,
                @Json(name = "platform") val platform: String,
                @Json(name = "osMajorVersion") val osMajorVersion: Int,
                @Json(name = "buildConfig") val buildConfig: String,
                @Json(name = "remoteConfig") val remoteConfig: RemoteConfig?,
                @Json(name = "authenticationStatus") val authenticationStatus: AuthenticationStatus?,
                @Json(name = "haveToShowLoginDialog") val haveToShowLoginDialog: Boolean,
                @Json(name = "subscriptionStatus") val subscriptionStatus: SubscriptionStatus,
                @Json(name = "viewName") val viewName: BottomHudButton,
                @Json(name = "isPhone") val isPhone: Boolean,
                @Json(name = "devicePreferredLocale") val devicePreferredLocale: String,
            ): JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class GlobalUserInterfaceEvent(
                @Json(name = "id") val id: UserInterfaceEventType,
            ): JsGlobalEvent()

            /**
             * The status is non-null here, unlike the nullable one in InitializeCoachEngine.
             */
            @JsonClass(generateAdapter = true)
            data class DidUpdateAuthenticationStatus(
                @Json(name = "authenticationStatus") val authenticationStatus: AuthenticationStatus,
            ): JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class FancyMenuOptionSelected(
                @Json(name = "menuId") val menuId: String,
                @Json(name = "selectedMenuOptionId") val optionId: String,
            ): JsGlobalEvent()

            object Foregrounded: JsGlobalEvent()

            /**
             * Same action and nullable parameters pair as JsGameEvent.ChoiceResponse, but without
             * gameScreen and with keys taken from the property names.
             */
            @JsonClass(generateAdapter = true)
            data class PlayerResponse(
                val action: String,
                val parameters: String?
            ) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class ViewDidAppear(
                @Json(name = "viewName")
                val viewName: Screen
            ) : JsGlobalEvent()

            /**
             * value is a Float with no range enforced here.
             */
            @JsonClass(generateAdapter = true)
            data class MenuSliderValueChanged(
                val id: MenuSlider,
                val value: Float
            ) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class RequestLessonDialog(val lessonName: String) : JsGlobalEvent()
            @JsonClass(generateAdapter = true)
            data class RequestAchievementDescription(val achievementId: String) : JsGlobalEvent()
            @JsonClass(generateAdapter = true)
            data class UpdateRemoteConfig(val remoteConfig: RemoteConfig) : JsGlobalEvent()
            @JsonClass(generateAdapter = true)
            data class UpdateDatabaseCollections(
                val data: Map<String, List<DatabaseDocument>>
            ) : JsGlobalEvent()
            @JsonClass(generateAdapter = true)
            data class NetworkStatus(val reachable: Boolean) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class Link(val url: String) : JsGlobalEvent()

            @JsonClass(generateAdapter = true)
            data class NotificationsStatus(val allowed: Boolean) : JsGlobalEvent()

            /**
             * Carries the same Parcelable SubscriptionStatus that InitializeCoachEngine requires
             * at startup.
             */
            @JsonClass(generateAdapter = true)
            data class SubscriptionStatusEvent(
                val subscriptionStatus: SubscriptionStatus
            ) : JsGlobalEvent()

            /**
             * Payload-free global events, identified by type alone.
             */
            object RequestLeaveTraining : JsGlobalEvent()
            object MenuGoBack : JsGlobalEvent()
            object ShowWinrateResultsMenu : JsGlobalEvent()
            object Time : JsGlobalEvent()
            object WantLoginDialog : JsGlobalEvent()
            object SelectCoachGlobal : JsGlobalEvent()
            object RequestStartTraining : JsGlobalEvent()
            object NotificationClick : JsGlobalEvent()
        }

        @JsonClass(generateAdapter = true)
        sealed class JsGameEvent: Event() {
            /**
             * Every subclass overrides this under the same "gameScreen" key, so each game event
             * names the screen it belongs to.
             * Every game event carries the screen it came from, so handlers can read the mode
             * without matching the subtype.
             */
            @Json(name = "gameScreen")
            abstract val gameScreen: GameScreenMode

            /**
             * action and parameters are free Strings, so their meaning is left to the handler;
             * parameters may be null.
             */
            @JsonClass(generateAdapter = true)
            data class ChoiceResponse(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "action") val action: String,
                @Json(name = "parameters") val parameters: String?,
            ) : JsGameEvent()

            /**
             * id is an Int, the same type as Say.id.
             */
            @JsonClass(generateAdapter = true)
            data class FinishedProcessingPhraseSpeech(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "id") val id: Int,
            ) : JsGameEvent()

            /**
             * The engine settings all come back nullable, so a result may lack any of depth, level
             * or Elo. detailedResults is a required String, and botName is a nullable Challenger.
             */
            @JsonClass(generateAdapter = true)
            data class ChessEngineResult(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "fen") val fen: String,
                @Json(name = "komodo_depth") val komodoDepth: Int?,
                @Json(name = "komodo_level") val komodoLevel: Int?,
                @Json(name = "komodoElo") val komodoElo: Int?,
                @Json(name = "detailedResults") val detailedResults: String,
                @Json(name = "botName") val botName: Challenger?,
            ) : JsGameEvent()

            /**
             * Reports a completed move together with the fen before it; promotion may be null.
             */
            @JsonClass(generateAdapter = true)
            data class Moved(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "from") val from: Square,
                @Json(name = "to") val to: Square,
                @Json(name = "promotion") val promotion: PieceKind?,
                @Json(name = "fenBeforeMove") val fenBeforeMove: String,
            ) : JsGameEvent()

            /**
             * An attempt carries only the two squares, with no position or promotion piece.
             */
            @JsonClass(generateAdapter = true)
            data class MoveAttempt(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "from") val from: Square,
                @Json(name = "to") val to: Square,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class InputDialogDismissed(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
            ) : JsGameEvent()

            /**
             * input arrives as free text; questionTag has the same name as the field the
             * InputRequest action sends.
             */
            @JsonClass(generateAdapter = true)
            data class InputResponse(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "input") val input: String,
                @Json(name = "questionTag") val questionTag: String,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class GameEndClosed(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class FinishedProcessingPhraseTranslation(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "id") val id: Int,
            ) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class Linkify(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "id") val id: Int,
                @Json(name = "locale") val locale: TranslationLocale,
                @Json(name = "originalPlainText") val originalPlainText: String,
                @Json(name = "translatedPlainText") val translatedPlainText: String,
                @Json(name = "triggeredByUIEvent") val triggeredByUIEvent: UserInterfaceEventType?,
            ) : JsGameEvent()

            /**
             * Game-scope counterpart of GlobalUserInterfaceEvent, with the same id type.
             */
            @JsonClass(generateAdapter = true)
            data class UserInterfaceEvent(
                @Json(name = "gameScreen") override val gameScreen: GameScreenMode,
                @Json(name = "id") val id: UserInterfaceEventType
            ) : JsGameEvent()

            /**
             * These events carry only gameScreen and are otherwise identified by type.
             */
            @JsonClass(generateAdapter = true)
            data class SelectCoach(@Json(name = "gameScreen") override val gameScreen: GameScreenMode) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class SwitchToEnglish(@Json(name = "gameScreen") override val gameScreen: GameScreenMode) : JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class RequestLeaveLesson(@Json(name = "gameScreen") override val gameScreen: GameScreenMode) :
                JsGameEvent()

            @JsonClass(generateAdapter = true)
            data class SubscriptionDialogDismissed(@Json(name = "gameScreen") override val gameScreen: GameScreenMode) :
                JsGameEvent()
        }
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AppModeData(
        @Json(name = "activeGameScreen") val activeGameScreen: GameScreenMode,
        @Json(name = "showCapturedPiecesForLesson") val showCapturedPiecesForLesson: Boolean?,
        @Json(name = "lessonKey") val lessonKey: String?,
    ): Parcelable


    /**
     * chapterIndex and chaptersCount are both nullable and independent, so a title may come with
     * neither, one or both. Nothing checks that the index is below the count.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LessonTitleInfo(
        @Json(name = "title") val title: String,
        @Json(name = "chapterIndex") val chapterIndex: Int?,
        @Json(name = "chaptersCount") val chaptersCount: Int?,
    ) : Parcelable

    /**
     * Every field is required except activeProductIdentifier. periodType, subscriptionDuration and
     * subscriptionStore are free Strings, not enums.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class SubscriptionStatus(
        @Json(name = "isSubscribed") val isSubscribed: Boolean,
        @Json(name = "isFreeTrialAvailable") val isFreeTrialAvailable: Boolean,
        @Json(name = "activeProductIdentifier") val activeProductIdentifier: String?,
        @Json(name = "periodType") val periodType: String,
        @Json(name = "willRenew") val willRenew: Boolean,
        @Json(name = "subscriptionDuration") val subscriptionDuration: String,
        @Json(name = "subscriptionStore") val subscriptionStore: String,
    ) : Parcelable
}

/*
 * Defines every user-interface event as one sealed hierarchy. Each case is either a data class
 * carrying the values its handler needs, or a singleton object when the event has no payload.
 * Chess-board interactions are grouped under a nested sealed class, so they can be matched as a
 * group or one by one. Because the hierarchy is sealed, a `when` over UiEvent can be exhaustive,
 * and adding a case makes every exhaustive `when` fail to compile until it handles the new case.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chesscoach.purchases.NotifyUserAt
import com.revenuecat.purchases.Package

sealed class UiEvent {
    // signals that the given main view has appeared on the screen
    data class ViewDidAppear(val screen: Screen) : UiEvent()

    /**
     * Data class cases compare by their fields, so two events built from equal values are equal
     * and share a hash code.
     */
    data class AchievementBannerDismissed(val achievement: Achievement) : UiEvent()
    data class PopupDismissed(val popup: PopupState) : UiEvent()
    data class SlideFromBottomPopupDismissed(val popup: SlideFromBottomPopupState) : UiEvent()
    /**
     * The area is nullable, so null is a valid payload for this event.
     */
    data class ShowcaseAreaChanged(val showcaseArea: ShowcaseArea?) : UiEvent()
    data class UserInterfaceEvent(val id: UserInterfaceEventType, val gameScreenMode: GameScreenMode) : UiEvent()
    data class SelectBoardStyle(val boardStyle: BoardStyle) : UiEvent()
    /**
     * The locked title and text travel with the click alongside the enabled flag, so a handler can
     * show the locked message without looking these strings up.
     */
    data class ChallengerItemClicked(
        val challenger: Challenger,
        val isEnabled: Boolean,
        val lockedTitle: String,
        val lockedText: String,
    ) : UiEvent()

    data class CoachItemClicked(val coach: Coach, val isEnabled: Boolean) : UiEvent()
    data class LessonItemClicked(val lessonsTileItem: LessonsItem.LessonsTileItem) : UiEvent()
    /**
     * Unlike most game events outside this group, every board event takes a nullable
     * gameScreenMode, so handlers must cope with null.
     */
    sealed class ChessBoardEvent : UiEvent() {
        data class ChessBoardTapped(val gameScreenMode: GameScreenMode?, val isChessBoardActive: Boolean) :
            ChessBoardEvent()

        /**
         * Carries the candidate promotion moves and the position they belong to; the move the
         * player picks comes back later as PiecePromoted.
         */
        data class PiecePromotionRequested(
            val gameScreenMode: GameScreenMode?,
            val promotionMoves: List<RawMovePromotion>,
            val position: StandardPosition,
        ) : ChessBoardEvent()

        /**
         * triggeredByDragNDrop separates dragged moves from moves made some other way, for the
         * same move and position.
         */
        data class PieceMoved(
            val gameScreenMode: GameScreenMode?,
            val move: RawMove,
            val position: StandardPosition,
            val triggeredByDragNDrop: Boolean,
        ) : ChessBoardEvent()

        /**
         * Holds only the two squares, because no RawMove is built for a move that was rejected.
         */
        data class InvalidMoveAttempted(
            val gameScreenMode: GameScreenMode?,
            val from: Square,
            val to: Square,
        ) : ChessBoardEvent()
    }

    /**
     * Pairs the promotion popup with the chosen promotion move, closing the flow started by
     * PiecePromotionRequested.
     */
    data class PiecePromoted(val popup: PopupState.ChessPiecePromotionPopup, val promotionMove: RawMovePromotion) :
        UiEvent()
    data class PlayerOptionClicked(val gameScreenMode: GameScreenMode, val button: DialogButton) : UiEvent()
    data class ErrorMessage(val title: String, val text: String) : UiEvent()
    data class PlayerResponse(val action: String, val parameters: String?) : UiEvent()
    data class GameEndClosed(val gameScreenMode: GameScreenMode) : UiEvent()
    /**
     * Object cases are singletons with no data, so matching them needs no destructuring.
     */
    object HomeWinrateClicked : UiEvent()
    /**
     * The global variant carries InputDialogData instead of a game screen mode. Both input
     * variants identify the question by its tag.
     */
    data class GlobalInputPopupFilled(val input: String, val questionTag: String, val data: InputDialogData) : UiEvent()
    data class InputPopupFilled(val input: String, val gameScreenMode: GameScreenMode, val questionTag: String) :
        UiEvent()

    object LessonBackButtonClicked : UiEvent()
    object BackButtonPressed : UiEvent()
    data class FancyMenuOptionClicked(val popup: PopupState.FancyMenu, val option: FancyMenuOption) : UiEvent()
    /**
     * Both slider events carry the same id and value pair. They are separate types, so a handler
     * can react differently to each.
     */
    data class FancyMenuSliderValueChanged(val id: MenuSlider, val value: Float) : UiEvent()
    data class FancyMenuSliderValueChangedDebounced(val id: MenuSlider, val value: Float) : UiEvent()
    object OpenPrivacyPolicy : UiEvent()
    object OpenTermsAndConditions : UiEvent()
    object FeedbackEmailSent : UiEvent()
    object SendingFeedbackEmailFailed : UiEvent()
    data class SelectCoachButtonClicked(val popup: PopupState, val coach: Coach) : UiEvent()
    object DidSelectYearlySubscription : UiEvent()
    object DidSelectMonthlySubscription : UiEvent()
    object SubscriptionViewClicked : UiEvent()
    object DismissAllPopups : UiEvent()
    object NotificationClicked : UiEvent()
    data class AnimateOnMainView(val animation: AnimationOnMainView) : UiEvent()
    object MainMenuOptionsRequested : UiEvent()
    data class AchievementItemClicked(val achievementItem: StatsAndAchievementsItem.AchievementItem) : UiEvent()
    object StatsAndAchievementsBackButtonClicked : UiEvent()
    object PhotoClickedGlobal : UiEvent()
    data class PhotoClickedGame(val gameScreenMode: GameScreenMode) : UiEvent()
    object RetryFetchingPurchasesOfferAndRemoteConfig : UiEvent()
    data class TranslationErrorChoiceMade(
        val gameScreenMode: GameScreenMode,
        val translationErrorChoice: TranslationErrorChoice,
    ) : UiEvent()

    object MenuGoBack : UiEvent()
    object DismissPurchaseWarning : UiEvent()
    object RestorePurchasesClicked : UiEvent()
    /**
     * productPackage is the RevenueCat purchase package to buy, paired with where the user should
     * be notified.
     */
    data class BuyOfferButtonClicked(val notifyUserAt: NotifyUserAt, val productPackage: Package) : UiEvent()

    object AuthGoBack : UiEvent()
    object AuthCloseDialogCanceling : UiEvent()
    data class AuthTransitionToPage(val page: AuthenticationPageType) : UiEvent()
    /**
     * Every authentication event carries AuthData, which passes shared authentication context
     * along with the page-specific input.
     */
    data class Authenticate(val provider: AuthProvider, val data: AuthData) : UiEvent()
    data class AuthEmailPasswordSignUp(val email: String, val password: String, val data: AuthData) : UiEvent()
    data class AuthEmailPasswordLogIn(val email: String, val password: String, val data: AuthData) : UiEvent()
    data class AuthResetPassword(val email: String, val data: AuthData) : UiEvent()
    /**
     * Carries the current password alongside the new one.
     */
    data class AuthChangePassword(
        val currentPassword: String,
        val password: String,
        val data: AuthData,
    ) : UiEvent()

    data class AuthDeleteAccountWithPassword(val password: String, val data: AuthData) : UiEvent()
    /**
     * isDismissible tells the handler whether the resulting dialog may be closed.
     */
    data class AuthDontWantToUseCurrentEmail(val data: AuthData, val isDismissible: Boolean) : UiEvent()
    data class AuthReloadAndCloseIfEmailVerified(val data: AuthData) : UiEvent()
    data class AuthSendVerificationEmail(val data: AuthData) : UiEvent()
    data class BottomNavigationClicked(val bottomHudButton: BottomHudButton) : UiEvent()
    data class LinkClicked(val link: DrWolfLink) : UiEvent()
}

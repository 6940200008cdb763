/*
 * Declares a closed set of commands, each either a payload-free singleton object or a data class
 * holding the values one action needs, such as a URI, a purchase package or a captured piece.
 */
package com.dorvolio.chesscoach

import android.net.Uri
import com.dorvolio.chessboard.Piece
import com.dorvolio.chesscoach.purchases.NotifyUserAt
import com.revenuecat.purchases.Package

/**
 * Being sealed, any exhaustive when over these commands must name every subclass, so adding one
 * forces each such when to be updated.
 */
sealed class UiCommand {

    object DispatchBackButtonPress : UiCommand()

    object AppActivated : UiCommand()

    /**
     * As a data class, two commands holding equal states compare equal.
     */
    data class SetUiState(val state: AppState) : UiCommand()

    data class BuyOffer(val notifyUserAt: NotifyUserAt, val offerPackage: Package) : UiCommand()

    object ProblemWithNativeLibs : UiCommand()

    data class PlayAnimation(val animation: DrWolfAnimation) : UiCommand()

    data class MainViewAnimation(val animation: AnimationOnMainView) : UiCommand()

    data class ExportPgn(val str: String) : UiCommand()

    data class ShareWithCard(
        val text: String,
        val coachId: String?,
    ) : UiCommand()

    data class ShareAllGames(
        val uri: Uri,
    ) : UiCommand()

    object JoinDiscord : UiCommand()

    data class ComposeFeedbackEmail(
        val coachEngineStateFileUri: Uri?,
        val data: FeedbackData,
    ) : UiCommand()

    /**
     * Only the address is required; subject and body may be null.
     */
    data class SendEmail(
        val emailAddress: String,
        val subject: String?,
        val body: String?,
    ) : UiCommand()

    data class OpenUri(val uri: Uri) : UiCommand()

    object OpenPrivacyPolicy : UiCommand()

    object OpenTermsAndConditions : UiCommand()

    data class OpenManageYourSubscriptions(val activeSku: String?) : UiCommand()

    data class PieceWillBeCaptured(
        val capturedPiece: Piece,
        val animateMoveToCapturedBar: Boolean,
        val gameMode: GameScreenMode,
    ) : UiCommand()

    object OpenGooglePlayStore : UiCommand()

    object RequestReview : UiCommand()
}

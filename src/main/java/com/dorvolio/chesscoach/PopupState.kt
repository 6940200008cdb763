package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.variants.standard.StandardPosition
import kotlinx.parcelize.Parcelize

/**
 * The popups shown over the screen, most recent last. Sealed, so a `when` over them must handle
 * every kind; text popups are grouped under TextPopupState.
 */
sealed class PopupState : Parcelable {

    /**
     * A text input. With no gameScreenMode the answer goes to the coach script as a global event.
     */
    @Parcelize
    data class Input(
        val gameScreenMode: GameScreenMode?,
        val prompt: String?,
        val data: InputDialogData,
        val lengthLimit: Int,
        val defaultText: String?,
        val questionTag: String,
    ) : PopupState()

    @Parcelize
    data class FancyMenu(val menuData: FancyMenuData) : PopupState()

    /**
     * The promotion choice for a pawn move; promotionMoves holds one move per piece it may become.
     */
    data class ChessPiecePromotionPopup(
        val gameScreenMode: GameScreenMode?,
        val promotionMoves: List<RawMovePromotion>,
        val position: StandardPosition,
    ) : PopupState() {
        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(gameScreenMode?.name)
            dest.writeInt(promotionMoves.size)
            with(RawMovePromotionParceler) {
                promotionMoves.forEach { it.write(dest, flags) }
            }
            StandardPositionParceler.write(obj = position, parcel = dest, flags = flags)
        }

        companion object CREATOR : Parcelable.Creator<ChessPiecePromotionPopup> {
            override fun createFromParcel(parcel: Parcel): ChessPiecePromotionPopup {
                return ChessPiecePromotionPopup(
                    gameScreenMode = parcel.readString()?.let { GameScreenMode.valueOf(it) },
                    promotionMoves = List(parcel.readInt()) { RawMovePromotionParceler.create(parcel) },
                    position = StandardPositionParceler.create(parcel),
                )
            }

            override fun newArray(size: Int): Array<ChessPiecePromotionPopup?> = arrayOfNulls(size)
        }
    }

    /**
     * The summary shown when a game ends. questionTag names the question its buttons answer.
     */
    data class GameEndPopup(
        val gameScreenMode: GameScreenMode,
        val summary: GameSummary,
        val questionTag: String?,
    ) : PopupState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(gameScreenMode.name)
            dest.writeParcelable(summary, flags)
            dest.writeString(questionTag)
        }

        companion object CREATOR : Parcelable.Creator<GameEndPopup> {
            override fun createFromParcel(parcel: Parcel): GameEndPopup {
                return GameEndPopup(
                    gameScreenMode = GameScreenMode.valueOf(parcel.readString()!!),
                    summary = parcel.readParcelable(GameSummary::class.java.classLoader)!!,
                    questionTag = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<GameEndPopup?> = arrayOfNulls(size)
        }
    }

    @Parcelize
    data class LessonOverlay(
        val gameScreenMode: GameScreenMode,
        val lessonKey: CoachEngine.LessonKey,
        val boardStyle: BoardStyle,
    ) : PopupState()

    /**
     * A definition with an optional board; without a gameState only the texts are shown.
     */
    @Parcelize
    data class ShowDefinitionPopup(
        val title: String,
        val text: String,
        val arrows: List<Arrow>,
        val highlightSquares: List<HighlightedSquare>,
        val gameState: InitGameState?,
        val settings: AppSettings,
    ) : PopupState()

    @Parcelize
    object ChooseBoardStylePopup : PopupState()

    sealed class TextPopupState : PopupState() {
        /**
         * A text from the coach script outside of a game; its dismissal is a global event.
         */
        @Parcelize
        data class GlobalMessage(
            val title: String,
            val content: String,
            val data: TextDialogData? = null,
        ) : TextPopupState()

        /**
         * A text from the coach script in a game; its dismissal goes to that game screen.
         */
        @Parcelize
        data class GameMessage(
            val title: String,
            val content: String,
            val data: TextDialogData?,
            val gameScreenMode: GameScreenMode,
        ) : TextPopupState()

        @Parcelize
        data class WarningMessage(val warning: UiWarning) : TextPopupState()

        /**
         * Shows the ids the user quotes when sending feedback.
         */
        @Parcelize
        data class FeedbackPopup(
            val analyticsId: String,
            val userId: String,
        ) : TextPopupState()

        @Parcelize
        data class ChallengerLocked(
            val title: String,
            val text: String,
            val data: TextDialogData?,
        ) : TextPopupState()
    }
}

/**
 * Whether a tap outside or the back button may close the popup. A text popup may be closed unless
 * its data says otherwise.
 */
fun PopupState.canBeDismissed(): Boolean = when (this) {
    is PopupState.Input -> false
    is PopupState.FancyMenu -> menuData.isDismissible
    is PopupState.ChessPiecePromotionPopup -> false
    is PopupState.GameEndPopup -> false
    is PopupState.LessonOverlay -> true
    is PopupState.ShowDefinitionPopup -> true
    PopupState.ChooseBoardStylePopup -> true
    is PopupState.TextPopupState.GlobalMessage -> data?.isDismissible ?: true
    is PopupState.TextPopupState.GameMessage -> data?.isDismissible ?: true
    is PopupState.TextPopupState.ChallengerLocked -> data?.isDismissible ?: true
    is PopupState.TextPopupState.WarningMessage -> true
    is PopupState.TextPopupState.FeedbackPopup -> true
}

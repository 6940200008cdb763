/*
 * Defines the closed set of items a coach chat can hold: coach text with board highlights,
 * translation error notices, translation error choices and player buttons. Each item carries a
 * Long id and is Parcelable, so a whole chat list can be saved and restored.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.dorvolio.chessboard.Square
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

sealed class ChatElement : Parcelable {
    abstract val id: Long

    @Parcelize
    data class CoachMessage(
        override val id: Long,
        val originalId: Long,
        val text: String,
        val originalPlainText: String,
        val chatHighlights: List<@WriteWith<SquareParceler> Square> = listOf(),
    ) : ChatElement()

    @Parcelize
    data class TranslationErrorMessage(
        override val id: Long,
        val text: String,
    ) : ChatElement()

    @Parcelize
    data class TranslationErrorOption(
        override val id: Long,
        val text: String,
        val translationErrorChoice: TranslationErrorChoice,
    ) : ChatElement()

    @Parcelize
    data class PlayerOption(
        override val id: Long,
        val button: DialogButton,
    ) : ChatElement()
}

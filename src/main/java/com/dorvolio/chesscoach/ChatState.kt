/*
 * Parcelable chat snapshot: ordered chat elements plus a pending-choices flag, defaulting to empty
 * and false.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatState(
    val haveChoicesPending: Boolean = false,
    val chat: List<ChatElement> = listOf(),
) : Parcelable

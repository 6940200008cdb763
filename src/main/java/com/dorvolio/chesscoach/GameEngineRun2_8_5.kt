/*
 * Removes every player option from the chat and keeps the other elements in their order.
 */
package com.dorvolio.chesscoach

internal object GameEngineRun2_8_5: (List<ChatElement>) -> List<ChatElement> {
    override fun invoke(updateChat: List<ChatElement>): List<ChatElement> {
        return updateChat.filterNot { it is ChatElement.PlayerOption }
    }
}

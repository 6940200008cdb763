package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent
import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigEvent
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * What the screens talk to: events go in, commands for the activity come out.
 */
interface UiDriver {
    val commands: ReceiveChannel<UiCommand>

    fun onUiEvent(event: UiEvent)

    fun onAuthenticationEvent(event: AuthenticationManagerEvent)

    fun onPurchaseEvent(event: PurchasesManagerEvent)

    fun onRemoteConfigEvent(event: RemoteConfigEvent)
}

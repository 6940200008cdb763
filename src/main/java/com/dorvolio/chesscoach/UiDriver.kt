package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent
import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigEvent
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * What the UI sees of the engine: the commands it must carry out, and the sinks for what happens
 * on its side.
 */
interface UiDriver {
    val commands: ReceiveChannel<UiCommand>

    fun onUiEvent(event: UiEvent)

    fun onAuthenticationEvent(event: AuthenticationManagerEvent)

    fun onPurchaseEvent(event: PurchasesManagerEvent)

    fun onRemoteConfigEvent(event: RemoteConfigEvent)
}

package com.dorvolio.chesscoach

private fun GameEngine.runFetchPurchasesOffer() {
    // Non-suspending, so it can run outside a coroutine.
    maybeFetchPurchasesOffer()
}

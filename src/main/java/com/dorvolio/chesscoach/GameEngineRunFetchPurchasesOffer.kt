/*
 * Delegates to maybeFetchPurchasesOffer on the same GameEngine, adding no logic of its own.
 */
package com.dorvolio.chesscoach

internal fun GameEngine.runFetchPurchasesOffer() {
    maybeFetchPurchasesOffer()
}

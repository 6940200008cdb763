package com.dorvolio.chesscoach

private object GameEngineClosingLastAuthPage : (List<AuthenticationPage>) -> List<AuthenticationPage> {
    /**
     * Returns the auth page list without its last page.
     */
    override fun invoke(updatingAuthPages: List<AuthenticationPage>): List<AuthenticationPage> = updatingAuthPages.dropLast(1)
}

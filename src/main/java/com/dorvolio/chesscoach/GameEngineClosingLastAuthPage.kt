package com.dorvolio.chesscoach

import app.collections.p_2

private object GameEngineClosingLastAuthPage : (List<AuthenticationPage>) -> List<AuthenticationPage> {
    /**
     * Returns whatever p_2.o0 yields for the given auth page list.
     */
    override fun invoke(updatingAuthPages: List<AuthenticationPage>): List<AuthenticationPage> = p_2.o0(updatingAuthPages)
}

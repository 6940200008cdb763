/*
 * A Dagger factory that supplies the invalid-move listener from CBModuleDefaults.INSTANCE,
 * refusing null. It also exposes one shared factory instance through a holder class that is loaded
 * on first use.
 */
package com.dorvolio.chessboard.di;

import com.dorvolio.chessboard.vm.listeners.CBInvalidMoveListener;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CBModuleDefaults_LogInvalidMovesFactory implements Factory {
  @Override
  public CBInvalidMoveListener get() {
    return logInvalidMoves();
  }

  public static CBModuleDefaults_LogInvalidMovesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CBInvalidMoveListener logInvalidMoves() {
    CBInvalidMoveListener listener = CBModuleDefaults.INSTANCE.logInvalidMoves();
    // Throws if the module method returned null, so get never hands out null.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }

  public static final class InstanceHolder {
    private static final CBModuleDefaults_LogInvalidMovesFactory INSTANCE = new CBModuleDefaults_LogInvalidMovesFactory();

    private InstanceHolder() {}
  }
}

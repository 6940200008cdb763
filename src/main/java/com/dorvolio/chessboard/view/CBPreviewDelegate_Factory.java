/*
 * A Dagger factory that builds a new CBPreviewDelegate on every get, while create returns one
 * shared factory kept in a holder class that is loaded on first use.
 */
package com.dorvolio.chessboard.view;

import dagger.internal.Factory;

public final class CBPreviewDelegate_Factory implements Factory {
  @Override
  public CBPreviewDelegate get() {
    return newInstance();
  }

  public static CBPreviewDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CBPreviewDelegate newInstance() {
    return new CBPreviewDelegate();
  }

  public static final class InstanceHolder {
    private static final CBPreviewDelegate_Factory INSTANCE = new CBPreviewDelegate_Factory();

    private InstanceHolder() {}
  }
}

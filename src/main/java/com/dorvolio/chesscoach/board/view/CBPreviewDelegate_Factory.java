/*
 * Supplies CBPreviewDelegate objects: get() and newInstance() each call the no-argument
 * constructor, so every call returns a new delegate.
 */
package com.dorvolio.chesscoach.board.view;

import dagger.internal.Factory;

public final class CBPreviewDelegate_Factory implements Factory<CBPreviewDelegate> {
  @Override
  public CBPreviewDelegate get() {
    return newInstance();
  }

  public static CBPreviewDelegate_Factory create() {
    return InstanceHolder.instance();
  }

  public static CBPreviewDelegate newInstance() {
    return new CBPreviewDelegate();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized by a create() call, and returned by every
     * later create().
     */
    private static final CBPreviewDelegate_Factory INSTANCE = new CBPreviewDelegate_Factory();

    private InstanceHolder() {
    }

    public static CBPreviewDelegate_Factory instance() {
      return INSTANCE;
    }
  }
}

package com.dorvolio.chesscoach;

import android.content.Context;

import ia.c_2;

import ya.a_2;

/**
 * Every get() builds a new ClipboardManagerImpl from whatever Context the provider returns at that
 * moment.
 */
public final class ClipboardManagerImpl_Factory implements c_2 {
  private final a_2 contextProvider;

  public ClipboardManagerImpl_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ClipboardManagerImpl_Factory create(a_2 contextProvider) {
    return new ClipboardManagerImpl_Factory(contextProvider);
  }

  public static ClipboardManagerImpl newInstance(Context context) {
    return new ClipboardManagerImpl(context);
  }

  @Override
  public ClipboardManagerImpl get() {
    return newInstance((Context) contextProvider.get());
  }
}

/*
 * Creates a ClipboardManagerImpl from a Context fetched through the provider each time get() is
 * called; nothing is reused between calls.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipboardManagerImpl_Factory implements Factory<ClipboardManagerImpl> {
  private final Provider contextProvider;

  public ClipboardManagerImpl_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ClipboardManagerImpl_Factory create(Provider contextProvider) {
    return new ClipboardManagerImpl_Factory(contextProvider);
  }

  /**
   * Direct route for callers that already hold a Context.
   */
  public static ClipboardManagerImpl newInstance(Context context) {
    return new ClipboardManagerImpl(context);
  }

  @Override
  public ClipboardManagerImpl get() {
    return newInstance((Context) contextProvider.get());
  }
}

/*
 * Supplies LocaleUtilsImpl instances for Dagger. get reads a Context from the stored provider and
 * passes it to newInstance, so each get call builds a new LocaleUtilsImpl.
 */
package com.dorvolio.chesscoach.locale;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleUtilsImpl_Factory implements Factory<LocaleUtilsImpl> {
  private final Provider<Context> contextProvider;

  public LocaleUtilsImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleUtilsImpl get() {
    // The Context is read at each get call, so the provider controls which Context each new
    // instance receives.
    return newInstance(contextProvider.get());
  }

  public static LocaleUtilsImpl_Factory create(Provider<Context> contextProvider) {
    return new LocaleUtilsImpl_Factory(contextProvider);
  }

  public static LocaleUtilsImpl newInstance(Context context) {
    return new LocaleUtilsImpl(context);
  }
}

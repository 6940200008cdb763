/*
 * Supplies Android Resources from a Context. get() resolves the Context provider and hands the
 * Context to ChessboardModule.Companion.provideAndroidResources, whose result is returned after a
 * null check.
 */
package com.dorvolio.chesscoach.chessboard;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChessboardModule_Companion_ProvideAndroidResourcesFactory implements Factory<Resources> {
  private final Provider<Context> contextProvider;

  public ChessboardModule_Companion_ProvideAndroidResourcesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideAndroidResources(contextProvider.get());
  }

  public static ChessboardModule_Companion_ProvideAndroidResourcesFactory create(
      Provider<Context> contextProvider) {
    return new ChessboardModule_Companion_ProvideAndroidResourcesFactory(contextProvider);
  }

  public static Resources provideAndroidResources(Context context) {
    Resources resources = ChessboardModule.Companion.provideAndroidResources(context);
    // A null Resources from the module method throws NullPointerException here, so consumers never
    // receive null.
    Preconditions.checkNotNullFromProvides(resources);
    return resources;
  }
}

/*
 * Supplies the try-again Drawable: get() takes a Context from the provider,
 * CBModuleDefaults.INSTANCE builds the Drawable, and a null result is rejected before it is handed
 * out.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_TryAgainDrawableFactory implements Factory<Drawable> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_TryAgainDrawableFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_TryAgainDrawableFactory create(Provider<Context> contextProvider) {
    return new CBModuleDefaults_TryAgainDrawableFactory(contextProvider);
  }

  public static Drawable tryAgainDrawable(Context context) {
    Drawable drawable = CBModuleDefaults.INSTANCE.tryAgainDrawable(context);
    // Throws a NullPointerException if the module returned null, so this binding never yields a
    // null Drawable to its consumers.
    Preconditions.checkNotNullFromProvides(drawable);
    return drawable;
  }

  @Override
  public Drawable get() {
    // The lookup and null check repeat on every call; this class keeps no state besides the
    // provider.
    return tryAgainDrawable(contextProvider.get());
  }
}

/*
 * Supplies the Drawable for the incorrect state: get() resolves a Context,
 * CBModuleDefaults.INSTANCE creates the Drawable, and a null result is rejected before it reaches
 * injection sites.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_IncorrectDrawableFactory implements Factory<Drawable> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_IncorrectDrawableFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_IncorrectDrawableFactory create(
      Provider<Context> contextProvider) {
    return new CBModuleDefaults_IncorrectDrawableFactory(contextProvider);
  }

  public static Drawable incorrectDrawable(Context context) {
    Drawable drawable = CBModuleDefaults.INSTANCE.incorrectDrawable(context);
    // The check throws a NullPointerException when the module returns null, turning a silent null
    // into an immediate failure at lookup time.
    Preconditions.checkNotNullFromProvides(drawable);
    return drawable;
  }

  @Override
  public Drawable get() {
    // Each get() repeats the whole lookup and check; nothing is held between calls.
    return incorrectDrawable(contextProvider.get());
  }
}

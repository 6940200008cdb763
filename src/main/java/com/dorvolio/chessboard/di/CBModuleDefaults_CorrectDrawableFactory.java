/*
 * Supplies the Drawable for the correct state: get() takes a Context from the provider,
 * CBModuleDefaults.INSTANCE builds the Drawable, and the result is checked for null before it is
 * returned.
 */
package com.dorvolio.chessboard.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_CorrectDrawableFactory implements Factory<Drawable> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_CorrectDrawableFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_CorrectDrawableFactory create(Provider<Context> contextProvider) {
    return new CBModuleDefaults_CorrectDrawableFactory(contextProvider);
  }

  public static Drawable correctDrawable(Context context) {
    Drawable drawable = CBModuleDefaults.INSTANCE.correctDrawable(context);
    // Throws a NullPointerException if the module returned null, so consumers of this binding
    // never receive a null Drawable.
    Preconditions.checkNotNullFromProvides(drawable);
    return drawable;
  }

  @Override
  public Drawable get() {
    // A new lookup runs on each call; whether the Drawable is shared depends on CBModuleDefaults.
    return correctDrawable(contextProvider.get());
  }
}

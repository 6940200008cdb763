/*
 * Supplies the shadow color used for move classification as an Integer, computed by
 * CBModuleDefaults.INSTANCE from a Context resolved on each get().
 */
package com.dorvolio.chessboard.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CBModuleDefaults_MoveClassificationShadowColorFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public CBModuleDefaults_MoveClassificationShadowColorFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CBModuleDefaults_MoveClassificationShadowColorFactory create(
      Provider<Context> contextProvider) {
    return new CBModuleDefaults_MoveClassificationShadowColorFactory(contextProvider);
  }

  /**
   * Callable without a factory instance; the instance path adds only the provider lookup and
   * boxing of the int.
   */
  public static int moveClassificationShadowColor(Context context) {
    return CBModuleDefaults.INSTANCE.moveClassificationShadowColor(context);
  }

  @Override
  public Integer get() {
    return moveClassificationShadowColor(contextProvider.get());
  }
}

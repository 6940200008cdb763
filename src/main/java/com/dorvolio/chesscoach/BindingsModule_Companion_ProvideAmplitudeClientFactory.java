package com.dorvolio.chesscoach;

import android.content.Context;

import ia.c_2;

import o2.g;

import ya.a_2;

/**
 * Every get() calls BindingsModule.Companion.provideAmplitudeClient again with a fresh Context
 * lookup. Nothing is cached here.
 */
public final class BindingsModule_Companion_ProvideAmplitudeClientFactory implements c_2 {
  private final a_2 contextProvider;

  public BindingsModule_Companion_ProvideAmplitudeClientFactory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BindingsModule_Companion_ProvideAmplitudeClientFactory create(a_2 contextProvider) {
    return new BindingsModule_Companion_ProvideAmplitudeClientFactory(contextProvider);
  }

  /**
   * The module's result is passed to e4.a_2.H before the caller sees it.
   */
  public static g provideAmplitudeClient(Context context) {
    g client = BindingsModule.Companion.provideAmplitudeClient(context);
    e4.a_2.H(client);
    return client;
  }

  @Override
  public g get() {
    return provideAmplitudeClient((Context) contextProvider.get());
  }
}

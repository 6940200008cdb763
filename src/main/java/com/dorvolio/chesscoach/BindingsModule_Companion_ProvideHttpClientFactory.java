package com.dorvolio.chesscoach;

import ia.c_2;

import sc.v_2;

/**
 * This factory has no fields, so all create() calls share the instance from InstanceHolder.
 */
public final class BindingsModule_Companion_ProvideHttpClientFactory implements c_2 {
  public static BindingsModule_Companion_ProvideHttpClientFactory create() {
    return InstanceHolder.a();
  }

  /**
   * Nothing is cached here: every call asks BindingsModule.Companion for a client again.
   */
  public static v_2 provideHttpClient() {
    v_2 httpClient = BindingsModule.Companion.provideHttpClient();
    e4.a_2.H(httpClient);
    return httpClient;
  }

  @Override
  public v_2 get() {
    return provideHttpClient();
  }

  public static final class InstanceHolder {
    private static final BindingsModule_Companion_ProvideHttpClientFactory INSTANCE = new BindingsModule_Companion_ProvideHttpClientFactory();

    private InstanceHolder() {
    }

    public static BindingsModule_Companion_ProvideHttpClientFactory a() {
      return INSTANCE;
    }
  }
}

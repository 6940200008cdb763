package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.cloudFunctions.Api;

import ia.c_2;

import ya.a_2;

/**
 * The module receives the ga.a_2 built from the provider, not a client fetched through get().
 */
public final class BindingsModule_Companion_ProvideRetrofitApiFactory implements c_2 {
  private final a_2 httpClientProvider;

  public BindingsModule_Companion_ProvideRetrofitApiFactory(a_2 httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static BindingsModule_Companion_ProvideRetrofitApiFactory create(
      a_2 httpClientProvider) {
    return new BindingsModule_Companion_ProvideRetrofitApiFactory(httpClientProvider);
  }

  public static Api provideRetrofitApi(ga.a_2 httpClient) {
    Api api = BindingsModule.Companion.provideRetrofitApi(httpClient);
    e4.a_2.H(api);
    return api;
  }

  @Override
  public Api get() {
    // The provider is passed through ia.b_2.a rather than having get() called on it here.
    return provideRetrofitApi(ia.b_2.a(httpClientProvider));
  }
}

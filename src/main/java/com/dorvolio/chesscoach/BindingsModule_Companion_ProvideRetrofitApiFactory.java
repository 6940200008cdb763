package com.dorvolio.chesscoach;

import dagger.internal.DoubleCheck;

import com.dorvolio.chesscoach.cloudFunctions.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.Lazy;

import javax.inject.Provider;

/**
 * The module receives the Lazy built from the provider, not a client fetched through get().
 */
public final class BindingsModule_Companion_ProvideRetrofitApiFactory implements Factory<Api> {
  private final Provider httpClientProvider;

  public BindingsModule_Companion_ProvideRetrofitApiFactory(Provider httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static BindingsModule_Companion_ProvideRetrofitApiFactory create(
      Provider httpClientProvider) {
    return new BindingsModule_Companion_ProvideRetrofitApiFactory(httpClientProvider);
  }

  public static Api provideRetrofitApi(Lazy httpClient) {
    Api api = BindingsModule.Companion.provideRetrofitApi(httpClient);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public Api get() {
    // The provider is passed through ia.b_2.a rather than having get() called on it here.
    return provideRetrofitApi(DoubleCheck.lazy(httpClientProvider));
  }
}

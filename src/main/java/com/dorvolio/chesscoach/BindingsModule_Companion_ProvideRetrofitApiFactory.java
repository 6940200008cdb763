package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.cloudFunctions.Api;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The module receives the Lazy built from the provider, not a client fetched through get().
 */
public final class BindingsModule_Companion_ProvideRetrofitApiFactory implements Factory<Api> {
  private final Provider<OkHttpClient> httpClientProvider;

  public BindingsModule_Companion_ProvideRetrofitApiFactory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static BindingsModule_Companion_ProvideRetrofitApiFactory create(
      Provider<OkHttpClient> httpClientProvider) {
    return new BindingsModule_Companion_ProvideRetrofitApiFactory(httpClientProvider);
  }

  public static Api provideRetrofitApi(Lazy<OkHttpClient> httpClient) {
    Api api = BindingsModule.Companion.provideRetrofitApi(httpClient);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public Api get() {
    // The provider is passed through DoubleCheck.lazy rather than having get() called on it here.
    return provideRetrofitApi(DoubleCheck.lazy(httpClientProvider));
  }
}

package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.cloudFunctions.ApiWithStringBody;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * This factory mirrors the Api factory but calls the string-body module method. The httpClient
 * argument is a Lazy, not a fetched client.
 */
public final class BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory implements Factory<ApiWithStringBody> {
  private final Provider<OkHttpClient> httpClientProvider;

  public BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory(
      Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory create(
      Provider<OkHttpClient> httpClientProvider) {
    return new BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory(httpClientProvider);
  }

  public static ApiWithStringBody provideRetrofitApiWithStringBody(Lazy<OkHttpClient> httpClient) {
    ApiWithStringBody apiWithStringBody = BindingsModule.Companion.provideRetrofitApiWithStringBody(httpClient);
    Preconditions.checkNotNullFromProvides(apiWithStringBody);
    return apiWithStringBody;
  }

  @Override
  public ApiWithStringBody get() {
    // DoubleCheck.lazy is applied to the provider on every get(), so each resulting ApiWithStringBody is
    // built from a new Lazy.
    return provideRetrofitApiWithStringBody(DoubleCheck.lazy(httpClientProvider));
  }
}

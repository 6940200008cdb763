package com.dorvolio.chesscoach;

import dagger.internal.DoubleCheck;

import com.dorvolio.chesscoach.cloudFunctions.ApiWithStringBody;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.Lazy;

import javax.inject.Provider;

/**
 * This factory mirrors the Api factory but calls the string-body module method. The httpClient
 * argument is a ga.a_2, not a fetched client.
 */
public final class BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory implements Factory<ApiWithStringBody> {
  private final Provider httpClientProvider;

  public BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory(
      Provider httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory create(
      Provider httpClientProvider) {
    return new BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory(httpClientProvider);
  }

  public static ApiWithStringBody provideRetrofitApiWithStringBody(Lazy httpClient) {
    ApiWithStringBody apiWithStringBody = BindingsModule.Companion.provideRetrofitApiWithStringBody(httpClient);
    Preconditions.checkNotNullFromProvides(apiWithStringBody);
    return apiWithStringBody;
  }

  @Override
  public ApiWithStringBody get() {
    // ia.b_2.a is applied to the provider on every get(), so each resulting ApiWithStringBody is
    // built from a new ga.a_2.
    return provideRetrofitApiWithStringBody(DoubleCheck.lazy(httpClientProvider));
  }
}

package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.cloudFunctions.ApiWithStringBody;

import ia.c_2;

import ya.a_2;

/**
 * This factory mirrors the Api factory but calls the string-body module method. The httpClient
 * argument is a ga.a_2, not a fetched client.
 */
public final class BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory implements c_2 {
  private final a_2 httpClientProvider;

  public BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory(
      a_2 httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory create(
      a_2 httpClientProvider) {
    return new BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory(httpClientProvider);
  }

  public static ApiWithStringBody provideRetrofitApiWithStringBody(ga.a_2 httpClient) {
    ApiWithStringBody apiWithStringBody = BindingsModule.Companion.provideRetrofitApiWithStringBody(httpClient);
    e4.a_2.H(apiWithStringBody);
    return apiWithStringBody;
  }

  @Override
  public ApiWithStringBody get() {
    // ia.b_2.a is applied to the provider on every get(), so each resulting ApiWithStringBody is
    // built from a new ga.a_2.
    return provideRetrofitApiWithStringBody(ia.b_2.a(httpClientProvider));
  }
}

package com.dorvolio.chesscoach;

import c8.b_2;

import ga.c0_2;

import i7.d0_2;

import java.util.Objects;

import k8.a_2;

import r9.b0_2;

/**
 * Builds a new value on every get() from the moshi and client providers.
 */
public final class BindingsModule_Companion_ProvideRetrofitFactory implements a_2<c0_2> {
  private final a_2<d0_2> moshiProvider;

  private final a_2<b0_2> okHttpClientProvider;

  public BindingsModule_Companion_ProvideRetrofitFactory(a_2<d0_2> moshiProvider,
      a_2<b0_2> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public c0_2 get() {
    // moshi is resolved here, but okHttpClientProvider is not. It is handed to b_2.a and passed on
    // as a b8.a_2.
    return provideRetrofit(moshiProvider.get(), b_2.a(okHttpClientProvider));
  }

  public static BindingsModule_Companion_ProvideRetrofitFactory create(a_2<d0_2> moshiProvider,
      a_2<b0_2> okHttpClientProvider) {
    return new BindingsModule_Companion_ProvideRetrofitFactory(moshiProvider, okHttpClientProvider);
  }

  public static c0_2 provideRetrofit(d0_2 moshi,
      b8.a_2<b0_2> okHttpClient) {
    c0_2 retrofit = BindingsModule.Companion_2.provideRetrofit(moshi, okHttpClient);
    // A null result throws NullPointerException with this message.
    Objects.requireNonNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}

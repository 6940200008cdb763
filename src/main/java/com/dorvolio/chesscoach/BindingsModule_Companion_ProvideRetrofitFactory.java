/*
 * Supplies Retrofit objects built by BindingsModule.Companion from a Moshi instance and an
 * OkHttpClient. get takes a fresh Moshi from its source on each call but defers the client, so the
 * client source runs only if the module method reads it. A null Retrofit is rejected before it is
 * returned.
 */
package com.dorvolio.chesscoach;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BindingsModule_Companion_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  /**
   * DoubleCheck.lazy wraps this source anew on every get call. The client is therefore fetched at
   * most once per Retrofit built, on that Lazy's first get, and is not shared across calls.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public BindingsModule_Companion_ProvideRetrofitFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // moshi is resolved here, but okHttpClientProvider is not. It is handed to DoubleCheck.lazy and passed on
    // as a Lazy.
    return provideRetrofit(moshiProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static BindingsModule_Companion_ProvideRetrofitFactory create(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new BindingsModule_Companion_ProvideRetrofitFactory(moshiProvider, okHttpClientProvider);
  }

  /**
   * Callers using this method directly must supply the client as a Lazy themselves, for example by
   * wrapping a provider with DoubleCheck.lazy. A null Retrofit from the module throws
   * NullPointerException.
   */
  public static Retrofit provideRetrofit(Moshi moshi,
      Lazy<OkHttpClient> okHttpClient) {
    Retrofit retrofit = BindingsModule.Companion.provideRetrofit(moshi, okHttpClient);
    Objects.requireNonNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}

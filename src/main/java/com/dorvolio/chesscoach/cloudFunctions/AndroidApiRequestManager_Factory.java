/*
 * Builds an AndroidApiRequestManager from an Api, an ApiWithStringBody, a CoachEngine and a Moshi
 * instance. get() resolves all four providers on each call, in that order. newInstance passes them
 * to the constructor unchanged. The factory holds no state beyond the four providers.
 */
package com.dorvolio.chesscoach.cloudFunctions;

import com.squareup.moshi.Moshi;

import com.dorvolio.chesscoach.CoachEngine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidApiRequestManager_Factory implements Factory<AndroidApiRequestManager> {
  private final Provider<Api> retrofitApiProvider;

  private final Provider<ApiWithStringBody> retrofitApiWithStringBodyProvider;

  private final Provider<CoachEngine> coachEngineProvider;

  private final Provider<Moshi> moshiProvider;

  public AndroidApiRequestManager_Factory(Provider<Api> retrofitApiProvider,
      Provider<ApiWithStringBody> retrofitApiWithStringBodyProvider,
      Provider<CoachEngine> coachEngineProvider, Provider<Moshi> moshiProvider) {
    this.retrofitApiProvider = retrofitApiProvider;
    this.retrofitApiWithStringBodyProvider = retrofitApiWithStringBodyProvider;
    this.coachEngineProvider = coachEngineProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AndroidApiRequestManager get() {
    // Each call builds a new AndroidApiRequestManager; whether the Api, CoachEngine and Moshi
    // objects are shared depends only on the providers passed in.
    return newInstance(retrofitApiProvider.get(), retrofitApiWithStringBodyProvider.get(), coachEngineProvider.get(), moshiProvider.get());
  }

  public static AndroidApiRequestManager_Factory create(Provider<Api> retrofitApiProvider,
      Provider<ApiWithStringBody> retrofitApiWithStringBodyProvider,
      Provider<CoachEngine> coachEngineProvider, Provider<Moshi> moshiProvider) {
    return new AndroidApiRequestManager_Factory(retrofitApiProvider, retrofitApiWithStringBodyProvider, coachEngineProvider, moshiProvider);
  }

  /**
   * Lets a caller that already holds the four objects build the manager without providers; no null
   * checks happen here.
   */
  public static AndroidApiRequestManager newInstance(Api retrofitApi,
      ApiWithStringBody retrofitApiWithStringBody, CoachEngine coachEngine, Moshi moshi) {
    return new AndroidApiRequestManager(retrofitApi, retrofitApiWithStringBody, coachEngine, moshi);
  }
}

/*
 * Supplies CoachEngineManifestService by reading a c0_2 value from its source, passing it to
 * BindingsModule.Companion_2, and checking that the result is not null.
 */
package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.updates.CoachEngineManifestService;

import ga.c0_2;

import java.util.Objects;

import k8.a_2;

public final class BindingsModule_Companion_ProvideCoachEngineManifestServiceFactory implements a_2<CoachEngineManifestService> {
  /**
   * Read on every get call; this factory keeps no c0_2 value of its own.
   */
  private final a_2<c0_2> retrofitProvider;

  public BindingsModule_Companion_ProvideCoachEngineManifestServiceFactory(
      a_2<c0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoachEngineManifestService get() {
    return provideCoachEngineManifestService(retrofitProvider.get());
  }

  public static BindingsModule_Companion_ProvideCoachEngineManifestServiceFactory create(
      a_2<c0_2> retrofitProvider) {
    return new BindingsModule_Companion_ProvideCoachEngineManifestServiceFactory(retrofitProvider);
  }

  public static CoachEngineManifestService provideCoachEngineManifestService(
      c0_2 retrofit) {
    CoachEngineManifestService service = BindingsModule.Companion_2.provideCoachEngineManifestService(retrofit);
    // A null service fails here with a NullPointerException carrying this message, before it
    // reaches whoever asked for the service.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}

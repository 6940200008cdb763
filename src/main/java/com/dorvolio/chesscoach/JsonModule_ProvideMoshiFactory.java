/*
 * Exposes JsonModule's provideMoshi() as a Factory<Moshi>; get() calls the module method every
 * time, so whether one Moshi is shared depends on that method.
 */
package com.dorvolio.chesscoach;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final JsonModule module;

  public JsonModule_ProvideMoshiFactory(JsonModule module) {
    this.module = module;
  }

  public static JsonModule_ProvideMoshiFactory create(JsonModule module) {
    return new JsonModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(JsonModule instance) {
    Moshi moshi = instance.provideMoshi();
    // Throws NullPointerException if the module returns null, so no null Moshi reaches a consumer.
    Preconditions.checkNotNullFromProvides(moshi);
    return moshi;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }
}

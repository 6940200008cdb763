/*
 * Supplies IterableUserPropertiesImpl instances for Dagger. get reads a Moshi from the stored
 * provider and passes it to newInstance, which constructs a new object on every call. The static
 * create and newInstance let callers build the factory or an instance directly.
 */
package com.dorvolio.chesscoach.iterable;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IterableUserPropertiesImpl_Factory implements Factory<IterableUserPropertiesImpl> {
  private final Provider<Moshi> moshiProvider;

  public IterableUserPropertiesImpl_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public IterableUserPropertiesImpl get() {
    // No instance is cached here, so repeated get calls return distinct objects built from
    // whatever Moshi the provider yields.
    return newInstance(moshiProvider.get());
  }

  public static IterableUserPropertiesImpl_Factory create(Provider<Moshi> moshiProvider) {
    return new IterableUserPropertiesImpl_Factory(moshiProvider);
  }

  public static IterableUserPropertiesImpl newInstance(Moshi moshi) {
    return new IterableUserPropertiesImpl(moshi);
  }
}

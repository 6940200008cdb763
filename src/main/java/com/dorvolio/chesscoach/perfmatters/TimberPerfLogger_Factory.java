/*
 * Supplies TimberPerfLogger instances for Dagger. get reads a Moshi from the stored provider and
 * passes it to newInstance, so each get call builds a new logger.
 */
package com.dorvolio.chesscoach.perfmatters;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimberPerfLogger_Factory implements Factory<TimberPerfLogger> {
  private final Provider<Moshi> moshiProvider;

  public TimberPerfLogger_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TimberPerfLogger get() {
    // No logger is cached, so each call returns a distinct object.
    return newInstance(moshiProvider.get());
  }

  public static TimberPerfLogger_Factory create(Provider<Moshi> moshiProvider) {
    return new TimberPerfLogger_Factory(moshiProvider);
  }

  public static TimberPerfLogger newInstance(Moshi moshi) {
    return new TimberPerfLogger(moshi);
  }
}

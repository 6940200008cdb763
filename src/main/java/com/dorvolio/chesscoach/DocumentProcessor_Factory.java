/*
 * Supplies DocumentProcessor objects to Dagger. Each get() call takes a Moshi from the stored
 * provider and builds a new processor from it through newInstance.
 */
package com.dorvolio.chesscoach;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DocumentProcessor_Factory implements Factory<DocumentProcessor> {
  private final Provider<Moshi> moshiProvider;

  public DocumentProcessor_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DocumentProcessor get() {
    return newInstance(moshiProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static DocumentProcessor_Factory create(Provider<Moshi> moshiProvider) {
    return new DocumentProcessor_Factory(moshiProvider);
  }

  public static DocumentProcessor newInstance(Moshi moshi) {
    return new DocumentProcessor(moshi);
  }
}

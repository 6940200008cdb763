/*
 * Builds a DocumentStore around a KeyValueStoreFactory taken from the provider; the provider is
 * stored at construction and read only in get().
 */
package com.dorvolio.chesscoach;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentStore_Factory implements Factory<DocumentStore> {
  private final Provider keyValueStoreFactoryProvider;

  public DocumentStore_Factory(Provider keyValueStoreFactoryProvider) {
    this.keyValueStoreFactoryProvider = keyValueStoreFactoryProvider;
  }

  public static DocumentStore_Factory create(Provider keyValueStoreFactoryProvider) {
    return new DocumentStore_Factory(keyValueStoreFactoryProvider);
  }

  public static DocumentStore newInstance(KeyValueStoreFactory keyValueStoreFactory) {
    return new DocumentStore(keyValueStoreFactory);
  }

  @Override
  public DocumentStore get() {
    // A new DocumentStore is made on each call, built from whatever KeyValueStoreFactory the
    // provider returns at that moment.
    return newInstance((KeyValueStoreFactory) keyValueStoreFactoryProvider.get());
  }
}

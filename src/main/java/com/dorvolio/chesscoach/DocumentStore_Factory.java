package com.dorvolio.chesscoach;

import ia.c_2;

import ya.a_2;

/**
 * Every get() builds a new DocumentStore around whatever KeyValueStoreFactory the provider returns
 * at that call.
 */
public final class DocumentStore_Factory implements c_2 {
  private final a_2 keyValueStoreFactoryProvider;

  public DocumentStore_Factory(a_2 keyValueStoreFactoryProvider) {
    this.keyValueStoreFactoryProvider = keyValueStoreFactoryProvider;
  }

  public static DocumentStore_Factory create(a_2 keyValueStoreFactoryProvider) {
    return new DocumentStore_Factory(keyValueStoreFactoryProvider);
  }

  public static DocumentStore newInstance(KeyValueStoreFactory keyValueStoreFactory) {
    return new DocumentStore(keyValueStoreFactory);
  }

  @Override
  public DocumentStore get() {
    return newInstance((KeyValueStoreFactory) keyValueStoreFactoryProvider.get());
  }
}

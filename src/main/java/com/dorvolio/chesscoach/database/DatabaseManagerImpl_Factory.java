/*
 * Builds a DatabaseManagerImpl from six collaborators: a DocumentStore, a PreferencesStore, a
 * DeviceIdProvider, an AuthenticationManager, a PersistentStateManager and a TrackingManager. The
 * providers are kept from construction and resolved only inside get(), left to right. So building
 * the factory creates none of those objects. newInstance is the direct path when the six objects
 * are already at hand.
 */
package com.dorvolio.chesscoach.database;

import com.dorvolio.chesscoach.DocumentStore;
import com.dorvolio.chesscoach.PersistentStateManager;
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager;
import com.dorvolio.chesscoach.userTracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseManagerImpl_Factory implements Factory<DatabaseManagerImpl> {
  private final Provider<DocumentStore> documentStoreProvider;

  private final Provider<PreferencesStore> preferencesStoreProvider;

  /**
   * Unlike the fields around it, this one drops the Provider suffix. It holds a Provider of
   * DeviceIdProvider, not a DeviceIdProvider itself.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<PersistentStateManager> persistentStateManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public DatabaseManagerImpl_Factory(Provider<DocumentStore> documentStoreProvider,
      Provider<PreferencesStore> preferencesStoreProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PersistentStateManager> persistentStateManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.documentStoreProvider = documentStoreProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.persistentStateManagerProvider = persistentStateManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public DatabaseManagerImpl get() {
    // deviceIdProvider.get() yields the DeviceIdProvider object, which is passed on as a
    // dependency; this factory never asks it for an id. A new DatabaseManagerImpl is built on
    // every call.
    return newInstance(documentStoreProvider.get(), preferencesStoreProvider.get(), deviceIdProvider.get(), authenticationManagerProvider.get(), persistentStateManagerProvider.get(), trackingManagerProvider.get());
  }

  public static DatabaseManagerImpl_Factory create(
      Provider<DocumentStore> documentStoreProvider,
      Provider<PreferencesStore> preferencesStoreProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PersistentStateManager> persistentStateManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new DatabaseManagerImpl_Factory(documentStoreProvider, preferencesStoreProvider, deviceIdProvider, authenticationManagerProvider, persistentStateManagerProvider, trackingManagerProvider);
  }

  public static DatabaseManagerImpl newInstance(DocumentStore documentStore,
      PreferencesStore preferencesStore, DeviceIdProvider deviceIdProvider,
      AuthenticationManager authenticationManager,
      PersistentStateManager persistentStateManager, TrackingManager trackingManager) {
    // Arguments keep the DatabaseManagerImpl constructor's order and are passed without null
    // checks or copying.
    return new DatabaseManagerImpl(documentStore, preferencesStore, deviceIdProvider, authenticationManager, persistentStateManager, trackingManager);
  }
}

/*
 * Supplies MigrationsManager instances for Dagger. get reads SharedPreferences from the stored
 * provider and passes them to newInstance, which constructs a new manager on each call. The static
 * create and newInstance let callers build the factory or a manager directly.
 */
package com.dorvolio.chesscoach.migrations;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationsManager_Factory implements Factory<MigrationsManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public MigrationsManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MigrationsManager get() {
    // The factory keeps no manager, so repeated get calls return distinct managers built from
    // whatever preferences the provider yields.
    return newInstance(prefsProvider.get());
  }

  public static MigrationsManager_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new MigrationsManager_Factory(prefsProvider);
  }

  public static MigrationsManager newInstance(SharedPreferences prefs) {
    return new MigrationsManager(prefs);
  }
}

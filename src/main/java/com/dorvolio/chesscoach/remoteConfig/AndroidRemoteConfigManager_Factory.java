/*
 * Supplies AndroidRemoteConfigManager for Dagger through one shared factory object: create()
 * returns the InstanceHolder instance, and get() constructs a new manager on each call, as it
 * needs no dependencies.
 */
package com.dorvolio.chesscoach.remoteConfig;

import dagger.internal.Factory;

public final class AndroidRemoteConfigManager_Factory implements Factory<AndroidRemoteConfigManager> {
  @Override
  public AndroidRemoteConfigManager get() {
    return newInstance();
  }

  public static AndroidRemoteConfigManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidRemoteConfigManager newInstance() {
    return new AndroidRemoteConfigManager();
  }

  /**
   * Defers creating INSTANCE until create() first reaches it.
   */
  public static final class InstanceHolder {
    private static final AndroidRemoteConfigManager_Factory INSTANCE = new AndroidRemoteConfigManager_Factory();

    private InstanceHolder() {
    }
  }
}

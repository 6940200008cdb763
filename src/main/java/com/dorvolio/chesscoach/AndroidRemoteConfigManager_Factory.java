/*
 * Shares one factory object but builds a new AndroidRemoteConfigManager on every get or
 * newInstance call, caching no manager.
 */
package com.dorvolio.chesscoach;

import j7.c;

public final class AndroidRemoteConfigManager_Factory implements c<AndroidRemoteConfigManager> {

  public static final class InstanceHolder {
    /**
     * Created once, lazily, when create first reads it and the JVM initializes InstanceHolder.
     */
    private static final AndroidRemoteConfigManager_Factory INSTANCE = new AndroidRemoteConfigManager_Factory();

    private InstanceHolder() {
    }
  }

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
}

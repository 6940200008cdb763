/*
 * Supplies AndroidSubscriptionPlansManager instances for Dagger: create() returns the one shared
 * factory kept in InstanceHolder, and each get() builds a new manager through newInstance(), since
 * the constructor takes no arguments.
 */
package com.dorvolio.chesscoach.purchases;

import dagger.internal.Factory;

public final class AndroidSubscriptionPlansManager_Factory implements Factory<AndroidSubscriptionPlansManager> {
  @Override
  public AndroidSubscriptionPlansManager get() {
    return newInstance();
  }

  public static AndroidSubscriptionPlansManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidSubscriptionPlansManager newInstance() {
    return new AndroidSubscriptionPlansManager();
  }

  /**
   * The JVM initializes INSTANCE only when create() first touches this class.
   */
  public static final class InstanceHolder {
    private static final AndroidSubscriptionPlansManager_Factory INSTANCE = new AndroidSubscriptionPlansManager_Factory();

    private InstanceHolder() {
    }
  }
}

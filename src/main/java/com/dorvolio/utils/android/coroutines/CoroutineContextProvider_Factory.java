/*
 * Supplies CoroutineContextProvider for Dagger: create() hands back the single factory from
 * InstanceHolder, and get() builds a new provider on each call through newInstance(), since
 * construction takes no arguments.
 */
package com.dorvolio.utils.android.coroutines;

import dagger.internal.Factory;

public final class CoroutineContextProvider_Factory implements Factory<CoroutineContextProvider> {
  @Override
  public CoroutineContextProvider get() {
    return newInstance();
  }

  public static CoroutineContextProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContextProvider newInstance() {
    return new CoroutineContextProvider();
  }

  public static final class InstanceHolder {
    private static final CoroutineContextProvider_Factory INSTANCE = new CoroutineContextProvider_Factory();

    private InstanceHolder() {
    }
  }
}

/*
 * Supplies JsCoachEngineRuntimeFactory objects, which need no dependencies, so one shared holder
 * serves every caller of create() and each get() constructs a new runtime factory.
 */
package com.dorvolio.chesscoach;

import dagger.internal.Factory;

public final class JsCoachEngineRuntimeFactory_Factory implements Factory<JsCoachEngineRuntimeFactory> {
  public static JsCoachEngineRuntimeFactory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static JsCoachEngineRuntimeFactory newInstance() {
    return new JsCoachEngineRuntimeFactory();
  }

  @Override
  public JsCoachEngineRuntimeFactory get() {
    return newInstance();
  }

  /**
   * Holder class idiom: INSTANCE is created when this nested class is first initialized, which the
   * JVM does once, on the first getInstance() call.
   */
  public static final class InstanceHolder {
    private static final JsCoachEngineRuntimeFactory_Factory INSTANCE = new JsCoachEngineRuntimeFactory_Factory();

    private InstanceHolder() {}

    public static JsCoachEngineRuntimeFactory_Factory getInstance() {
      return INSTANCE;
    }
  }
}

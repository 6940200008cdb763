package com.dorvolio.chesscoach;

import com.eclipsesource.v8.V8;

import ea.c_2;
import ta.a_2;

public final class JsCoachEngineRuntime_Factory implements c_2<JsCoachEngineRuntime> {
  private final a_2<JsDataHandler> jsDataHandlerProvider;

  private final a_2<V8> runtimeProvider;

  public JsCoachEngineRuntime_Factory(a_2<JsDataHandler> jsDataHandlerProvider,
      a_2<V8> runtimeProvider) {
    this.jsDataHandlerProvider = jsDataHandlerProvider;
    this.runtimeProvider = runtimeProvider;
  }

  @Override
  public JsCoachEngineRuntime get() {
    // Each call builds a new runtime wrapper. It uses whatever V8 instance runtimeProvider
    // returns.
    return newInstance(jsDataHandlerProvider.get(), runtimeProvider.get());
  }

  public static JsCoachEngineRuntime_Factory create(a_2<JsDataHandler> jsDataHandlerProvider,
      a_2<V8> runtimeProvider) {
    return new JsCoachEngineRuntime_Factory(jsDataHandlerProvider, runtimeProvider);
  }

  /**
   * Builds directly from resolved dependencies without going through any provider.
   */
  public static JsCoachEngineRuntime newInstance(JsDataHandler jsDataHandler, V8 runtime) {
    return new JsCoachEngineRuntime(jsDataHandler, runtime);
  }
}

/*
 * Builds JsCoachEngineRuntime objects for Dagger: get() asks the two stored Providers for a
 * JsDataHandler and a V8 runtime and hands them to newInstance, which calls the constructor;
 * create is a static alternative to the constructor.
 */
package com.dorvolio.chesscoach;

import com.eclipsesource.v8.V8;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JsCoachEngineRuntime_Factory implements Factory<JsCoachEngineRuntime> {
  private final Provider<JsDataHandler> jsDataHandlerProvider;

  private final Provider<V8> runtimeProvider;

  public JsCoachEngineRuntime_Factory(Provider<JsDataHandler> jsDataHandlerProvider,
      Provider<V8> runtimeProvider) {
    this.jsDataHandlerProvider = jsDataHandlerProvider;
    this.runtimeProvider = runtimeProvider;
  }

  @Override
  public JsCoachEngineRuntime get() {
    // Both providers are asked on every call, so each runtime receives whatever V8 instance the
    // runtime provider returns at that moment.
    return newInstance(jsDataHandlerProvider.get(), runtimeProvider.get());
  }

  public static JsCoachEngineRuntime_Factory create(Provider<JsDataHandler> jsDataHandlerProvider,
      Provider<V8> runtimeProvider) {
    return new JsCoachEngineRuntime_Factory(jsDataHandlerProvider, runtimeProvider);
  }

  public static JsCoachEngineRuntime newInstance(JsDataHandler jsDataHandler, V8 runtime) {
    return new JsCoachEngineRuntime(jsDataHandler, runtime);
  }
}

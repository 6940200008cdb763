/*
 * Builds ScriptedCoachEngine objects from a script, a runtime factory, a log and a JsDataHandler.
 * The first three are fetched eagerly on each get(), while the JsDataHandler is passed as a dagger
 * Lazy, so it is built only when the engine first asks for it. Each get() creates a new engine.
 */
package com.dorvolio.chesscoach;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScriptedCoachEngine_Factory implements Factory<ScriptedCoachEngine> {
  private final Provider<CoachEngineScript> coachEngineScriptProvider;

  private final Provider<CoachEngineRuntimeFactory> coachEngineRuntimeFactoryProvider;

  private final Provider<CoachEngineLog> coachEngineLogProvider;

  /**
   * Never called in get(); it is wrapped and handed on, so its value is produced later, on demand.
   */
  private final Provider<JsDataHandler> jsDataHandlerProvider;

  public ScriptedCoachEngine_Factory(
      Provider<CoachEngineScript> coachEngineScriptProvider,
      Provider<CoachEngineRuntimeFactory> coachEngineRuntimeFactoryProvider,
      Provider<CoachEngineLog> coachEngineLogProvider,
      Provider<JsDataHandler> jsDataHandlerProvider) {
    this.coachEngineScriptProvider = coachEngineScriptProvider;
    this.coachEngineRuntimeFactoryProvider = coachEngineRuntimeFactoryProvider;
    this.coachEngineLogProvider = coachEngineLogProvider;
    this.jsDataHandlerProvider = jsDataHandlerProvider;
  }

  public static ScriptedCoachEngine_Factory create(
      Provider<CoachEngineScript> coachEngineScriptProvider,
      Provider<CoachEngineRuntimeFactory> coachEngineRuntimeFactoryProvider,
      Provider<CoachEngineLog> coachEngineLogProvider,
      Provider<JsDataHandler> jsDataHandlerProvider) {
    return new ScriptedCoachEngine_Factory(coachEngineScriptProvider, coachEngineRuntimeFactoryProvider, coachEngineLogProvider, jsDataHandlerProvider);
  }

  /**
   * Takes Lazy<JsDataHandler> rather than the value, so a caller using this directly must supply
   * its own Lazy.
   */
  public static ScriptedCoachEngine newInstance(CoachEngineScript coachEngineScript,
      CoachEngineRuntimeFactory coachEngineRuntimeFactory, CoachEngineLog coachEngineLog,
      Lazy<JsDataHandler> jsDataHandler) {
    return new ScriptedCoachEngine(coachEngineScript, coachEngineRuntimeFactory, coachEngineLog, jsDataHandler);
  }

  @Override
  public ScriptedCoachEngine get() {
    // DoubleCheck.lazy defers the provider: the first get() on the Lazy calls it, and later calls
    // return that same object, so the handler is built only if the engine actually uses it.
    return newInstance(coachEngineScriptProvider.get(), coachEngineRuntimeFactoryProvider.get(), coachEngineLogProvider.get(), DoubleCheck.lazy(jsDataHandlerProvider));
  }
}

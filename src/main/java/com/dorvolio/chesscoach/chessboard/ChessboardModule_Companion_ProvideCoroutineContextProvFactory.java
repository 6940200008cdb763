/*
 * Supplies a CoroutineContextProvider from ChessboardModule.Companion.provideCoroutineContextProv,
 * which takes no inputs. create() always returns the one factory held by InstanceHolder. get()
 * calls the module method on every invocation, with no caching in this factory, and rejects a null
 * result.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.utils.android.coroutines.CoroutineContextProvider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ChessboardModule_Companion_ProvideCoroutineContextProvFactory implements Factory<CoroutineContextProvider> {
  @Override
  public CoroutineContextProvider get() {
    return provideCoroutineContextProv();
  }

  public static ChessboardModule_Companion_ProvideCoroutineContextProvFactory create() {
    return InstanceHolder.instance();
  }

  public static CoroutineContextProvider provideCoroutineContextProv() {
    CoroutineContextProvider provider = ChessboardModule.Companion.provideCoroutineContextProv();
    // Throws NullPointerException if the module method returns null.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  public static final class InstanceHolder {
    /**
     * Initialized lazily by the JVM when InstanceHolder is first used, then reused by every
     * create().
     */
    private static final ChessboardModule_Companion_ProvideCoroutineContextProvFactory INSTANCE = new ChessboardModule_Companion_ProvideCoroutineContextProvFactory();

    private InstanceHolder() {
    }

    public static ChessboardModule_Companion_ProvideCoroutineContextProvFactory instance() {
      return INSTANCE;
    }
  }
}

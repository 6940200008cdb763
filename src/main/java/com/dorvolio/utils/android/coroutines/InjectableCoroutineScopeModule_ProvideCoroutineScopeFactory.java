/*
 * Obtains a CoroutineScope for Dagger by calling the module's provideCoroutineScope with a
 * Lifecycle. get() resolves the Lifecycle from its provider and routes it through the static
 * provideCoroutineScope, which calls the module method and rejects a null result before returning
 * it.
 */
package com.dorvolio.utils.android.coroutines;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import androidx.lifecycle.Lifecycle;

public final class InjectableCoroutineScopeModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final InjectableCoroutineScopeModule module;

  private final Provider<Lifecycle> lifecycleProvider;

  public InjectableCoroutineScopeModule_ProvideCoroutineScopeFactory(
      InjectableCoroutineScopeModule module, Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module, lifecycleProvider.get());
  }

  public static InjectableCoroutineScopeModule_ProvideCoroutineScopeFactory create(
      InjectableCoroutineScopeModule module, Provider<Lifecycle> lifecycleProvider) {
    return new InjectableCoroutineScopeModule_ProvideCoroutineScopeFactory(module, lifecycleProvider);
  }

  public static CoroutineScope provideCoroutineScope(InjectableCoroutineScopeModule instance,
      Lifecycle lifecycle) {
    CoroutineScope scope = instance.provideCoroutineScope(lifecycle);
    // A null scope fails here with a NullPointerException instead of reaching an injection site
    // that expects a non-null CoroutineScope.
    Preconditions.checkNotNull(scope);
    return scope;
  }
}

package com.dorvolio.utils.android.coroutines;

import coroutine.CoroutineScope;

import factory.ProviderFactory;

import precondition.Checks;

import provider.LegalMovesProvider;

import scope.ScopeContext;

public final class InjectableCoroutineScopeModule_ProvideCoroutineScopeFactory implements ProviderFactory<CoroutineScope> {
  private final InjectableCoroutineScopeModule module;

  private final LegalMovesProvider<ScopeContext> lifecycleProvider;

  public InjectableCoroutineScopeModule_ProvideCoroutineScopeFactory(
      InjectableCoroutineScopeModule module, LegalMovesProvider<ScopeContext> lifecycleProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public CoroutineScope get() {
    // The ScopeContext is read from its provider on every call and handed to the module along with
    // this factory's module instance.
    return provideCoroutineScope(module, lifecycleProvider.get());
  }

  public static InjectableCoroutineScopeModule_ProvideCoroutineScopeFactory create(
      InjectableCoroutineScopeModule module, LegalMovesProvider<ScopeContext> lifecycleProvider) {
    return new InjectableCoroutineScopeModule_ProvideCoroutineScopeFactory(module, lifecycleProvider);
  }

  public static CoroutineScope provideCoroutineScope(InjectableCoroutineScopeModule instance,
      ScopeContext lifecycle) {
    CoroutineScope scope = instance.provideCoroutineScope(lifecycle);
    // The module's result passes through checkNotNull before it is returned, so a null scope is
    // reported here instead of where it is first used.
    Checks.checkNotNull(scope);
    return scope;
  }
}

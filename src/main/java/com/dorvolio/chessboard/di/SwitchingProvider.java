/*
 * Provider that, on each get, wraps the stored provider and function with one of two withDefault
 * helpers, chosen by kind, and returns that wrapper's value.
 */
package com.dorvolio.chessboard.di;

import kotlin.jvm.functions.Function0;

import provider.LegalMovesProvider;

public final class SwitchingProvider implements LegalMovesProvider {
  public final LegalMovesProvider provider;

  public final Function0 function;

  public final int kind;

  public SwitchingProvider(LegalMovesProvider provider, Function0 function, int kind) {
    this.provider = provider;
    this.function = function;
    this.kind = kind;
  }

  @Override
  public final Object get() {
    // kind 0 picks the chessboard helper and any other value picks the chesscoach one.
    switch (kind) {
      case 0: return CBThemeProviderKt.withDefault(provider, function).get();
      default: return com.dorvolio.chesscoach.board.theme.CBThemeProviderKtKt.withDefault(provider, function).get();
    }
  }
}

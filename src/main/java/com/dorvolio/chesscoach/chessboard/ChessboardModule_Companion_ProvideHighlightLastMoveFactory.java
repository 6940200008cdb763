/*
 * Supplies a ValueProvider of Boolean for the highlight-last-move option. Each get() fetches the
 * current CBBoardSettings from its provider and passes it to the companion's
 * provideHighlightLastMove. That method's result must be non-null.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.settings.CBBoardSettings;

import javax.inject.Provider;
import dagger.internal.Factory;
import pb.ValueProvider;
import dagger.internal.Preconditions;

public final class ChessboardModule_Companion_ProvideHighlightLastMoveFactory implements Factory<ValueProvider<Boolean>> {
    /**
     * The settings are resolved on each get() rather than once, so a provider that returns new
     * settings objects is honoured.
     */
    private final Provider<CBBoardSettings> settingsProvider;

    public ChessboardModule_Companion_ProvideHighlightLastMoveFactory(Provider<CBBoardSettings> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static ChessboardModule_Companion_ProvideHighlightLastMoveFactory create(Provider<CBBoardSettings> settingsProvider) {
        return new ChessboardModule_Companion_ProvideHighlightLastMoveFactory(settingsProvider);
    }

    public static ValueProvider<Boolean> provideHighlightLastMove(CBBoardSettings settings) {
        ValueProvider<Boolean> highlightLastMove = ChessboardModule.Companion.provideHighlightLastMove(settings);
        // If the companion returns null, a NullPointerException is thrown and no value provider is
        // handed out.
        Preconditions.checkNotNull(highlightLastMove);
        return highlightLastMove;
    }

    @Override
    public ValueProvider<Boolean> get() {
        // Each call builds a new ValueProvider from the settings current at that moment.
        return provideHighlightLastMove(settingsProvider.get());
    }
}

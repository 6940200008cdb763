/*
 * Supplies the board theme from the companion's provideCBTheme, which takes no inputs. Because the
 * factory holds no state, create() always returns the one instance kept in InstanceHolder, and
 * every get() asks the companion afresh.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.vm.CBTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChessboardModule_Companion_ProvideCBThemeFactory implements Factory<CBTheme> {
    public static ChessboardModule_Companion_ProvideCBThemeFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CBTheme provideCBTheme() {
        CBTheme theme = ChessboardModule.Companion.provideCBTheme();
        // A null theme from the companion throws a NullPointerException at this point.
        Preconditions.checkNotNull(theme);
        return theme;
    }

    @Override
    public CBTheme get() {
        return provideCBTheme();
    }

    public static final class InstanceHolder {
        /**
         * The JVM creates INSTANCE once, when InstanceHolder is first loaded.
         */
        private static final ChessboardModule_Companion_ProvideCBThemeFactory INSTANCE = new ChessboardModule_Companion_ProvideCBThemeFactory();

        private InstanceHolder() {
        }

        public static ChessboardModule_Companion_ProvideCBThemeFactory getInstance() {
            return INSTANCE;
        }
    }
}

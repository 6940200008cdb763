/*
 * Produces the board bitmap loader by delegating to the companion's provideCBBoardBitmapLoader,
 * which takes no inputs. Because the factory has no state, create() returns one shared instance
 * held by the nested InstanceHolder rather than building a new factory.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.vm.loaders.CBBoardBitmapLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChessboardModule_Companion_ProvideCBBoardBitmapLoaderFactory implements Factory<CBBoardBitmapLoader> {
    /**
     * Every call returns the same factory object, so callers must not rely on getting separate
     * instances.
     */
    public static ChessboardModule_Companion_ProvideCBBoardBitmapLoaderFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CBBoardBitmapLoader provideCBBoardBitmapLoader() {
        CBBoardBitmapLoader loader = ChessboardModule.Companion.provideCBBoardBitmapLoader();
        Preconditions.checkNotNull(loader);
        return loader;
    }

    @Override
    public CBBoardBitmapLoader get() {
        // The factory stores no loader, so each get() calls the companion again and returns
        // whatever it yields.
        return provideCBBoardBitmapLoader();
    }

    public static final class InstanceHolder {
        /**
         * The JVM builds INSTANCE once, when InstanceHolder is first loaded, which happens on the
         * first create() or getInstance() call.
         */
        private static final ChessboardModule_Companion_ProvideCBBoardBitmapLoaderFactory INSTANCE = new ChessboardModule_Companion_ProvideCBBoardBitmapLoaderFactory();

        private InstanceHolder() {
        }

        public static ChessboardModule_Companion_ProvideCBBoardBitmapLoaderFactory getInstance() {
            return INSTANCE;
        }
    }
}

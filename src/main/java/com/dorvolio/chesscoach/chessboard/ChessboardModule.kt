/*
 * Dagger module that binds the chessboard view's interfaces to this app's implementations,
 * including the tap listener to ChessBoardViewInputHandler and the state holder to
 * ChessBoardAdapter. It also provides the drag threshold, Android Resources, the coroutine context
 * provider and board settings.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.content.res.Resources
import android.view.ViewConfiguration
import com.dorvolio.chessboard.vm.CBMover
import com.dorvolio.chessboard.vm.CBPiecesGraphicsProvider
import com.dorvolio.chessboard.vm.movesinput.CBMovesHandler
import com.dorvolio.chessboard.vm.movesinput.CBPositionTapListener
import com.dorvolio.chesscoach.board.settings.CBBoardSettings
import com.dorvolio.chesscoach.board.settings.CBBoardSettingsImpl
import com.dorvolio.chesscoach.board.view.CBDrawDelegate
import com.dorvolio.chesscoach.board.view.CBPreviewDelegate
import com.dorvolio.chesscoach.board.view.ChessBoardView
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainter
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainterImpl
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import com.dorvolio.utils.android.coroutines.CoroutineContextsProvider
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class ChessboardModule {

    @Binds
    abstract fun bindChessboardDependencies(impl: DrWolfChessBoardDependencies): ChessBoardView.Dependencies

    @Binds
    abstract fun bindCBDrawDelegate(impl: CBPreviewDelegate): CBDrawDelegate

    @Binds
    abstract fun bindCBMover(impl: CBMovesHandler): CBMover

    @Binds
    abstract fun bindPositionTapListener(impl: ChessBoardViewInputHandler): CBPositionTapListener

    @Binds
    abstract fun bindCBViewPiecePainter(impl: CBViewPiecesPainterImpl): CBViewPiecesPainter

    @Binds
    abstract fun bindChessBoardStateHolder(impl: ChessBoardAdapter): ChessBoardStateHolder

    companion object {
        @Provides
        @CBMovesHandler.DragThreshold
        fun provideDragThreshold(context: Context): Int {
            val viewConfig = ViewConfiguration.get(context)
            return viewConfig.scaledTouchSlop
        }

        @Provides
        fun provideCoroutineContextProv(): CoroutineContextProvider {
            // Hands out the shared provider object rather than creating a new one.
            return CoroutineContextsProvider.provider
        }

        @Provides
        fun provideAndroidResources(context: Context): Resources = context.resources

        @Provides
        fun provideCBPiecesGraphicsProvider(impl: DrWolfPiecesGraphicsProvider): CBPiecesGraphicsProvider = impl

        /**
         * ChessBoardScope makes one settings instance live for the whole scoped component; the
         * lambda passed in always returns true.
         */
        @Provides
        @ChessBoardScope
        fun provideCBBoardSettings(): CBBoardSettings {
            return CBBoardSettingsImpl { true }
        }
    }
}

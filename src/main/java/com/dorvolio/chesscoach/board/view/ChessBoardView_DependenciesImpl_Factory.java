/*
 * Builds ChessBoardView.DependenciesImpl from five providers: a draw delegate, a move handler, a
 * board painter, a pieces painter and board settings. The constructor and create() only store the
 * providers, and nothing is resolved until get() runs. get() pulls one value from each provider
 * and hands them to newInstance(), which passes them to the DependenciesImpl constructor in the
 * same order. Each get() resolves the providers again and returns a new object.
 */
package com.dorvolio.chesscoach.board.view;

import com.dorvolio.chessboard.vm.CBMover;
import com.dorvolio.chesscoach.board.settings.CBBoardSettings;
import com.dorvolio.chesscoach.board.view.painters.CBPlayableViewPaintersBoard;
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChessBoardView_DependenciesImpl_Factory implements Factory<ChessBoardView.DependenciesImpl> {
  /**
   * One provider per constructor argument of DependenciesImpl. All five are kept for the factory's
   * lifetime and queried again on every get().
   */
  private final Provider<CBDrawDelegate> delegateProvider;

  private final Provider<CBMover> moveHandlerProvider;

  private final Provider<CBPlayableViewPaintersBoard> boardPainterProvider;

  private final Provider<CBViewPiecesPainter> piecesPainterProvider;

  private final Provider<CBBoardSettings> settingsProvider;

  public ChessBoardView_DependenciesImpl_Factory(Provider<CBDrawDelegate> delegateProvider,
      Provider<CBMover> moveHandlerProvider,
      Provider<CBPlayableViewPaintersBoard> boardPainterProvider,
      Provider<CBViewPiecesPainter> piecesPainterProvider,
      Provider<CBBoardSettings> settingsProvider) {
    this.delegateProvider = delegateProvider;
    this.moveHandlerProvider = moveHandlerProvider;
    this.boardPainterProvider = boardPainterProvider;
    this.piecesPainterProvider = piecesPainterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChessBoardView.DependenciesImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. A
    // provider with side effects therefore sees delegate resolved first and settings last.
    return newInstance(delegateProvider.get(), moveHandlerProvider.get(), boardPainterProvider.get(), piecesPainterProvider.get(), settingsProvider.get());
  }

  public static ChessBoardView_DependenciesImpl_Factory create(
      Provider<CBDrawDelegate> delegateProvider, Provider<CBMover> moveHandlerProvider,
      Provider<CBPlayableViewPaintersBoard> boardPainterProvider,
      Provider<CBViewPiecesPainter> piecesPainterProvider,
      Provider<CBBoardSettings> settingsProvider) {
    return new ChessBoardView_DependenciesImpl_Factory(delegateProvider, moveHandlerProvider, boardPainterProvider, piecesPainterProvider, settingsProvider);
  }

  /**
   * Static, so a caller that already holds the five values can build the object without a factory.
   */
  public static ChessBoardView.DependenciesImpl newInstance(CBDrawDelegate delegate,
      CBMover moveHandler, CBPlayableViewPaintersBoard boardPainter,
      CBViewPiecesPainter piecesPainter, CBBoardSettings settings) {
    return new ChessBoardView.DependenciesImpl(delegate, moveHandler, boardPainter, piecesPainter, settings);
  }
}

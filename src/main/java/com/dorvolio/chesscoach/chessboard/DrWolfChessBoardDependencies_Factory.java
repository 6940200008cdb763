/*
 * Builds a DrWolfChessBoardDependencies from six collaborators: a draw delegate, a CBMover, the
 * board painters, a pieces painter, the overlay painters and the board settings. The constructor
 * only stores the six providers. get() resolves them at call time and hands the results to
 * newInstance, which calls the constructor directly. create() and the public constructor are two
 * equal ways to build the factory. newInstance lets a caller that already holds the six objects
 * skip the providers entirely.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chessboard.vm.CBMover;
import com.dorvolio.chesscoach.board.settings.CBBoardSettings;
import com.dorvolio.chesscoach.board.view.CBDrawDelegate;
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrWolfChessBoardDependencies_Factory implements Factory<DrWolfChessBoardDependencies> {
  /**
   * Providers are stored unresolved, so nothing is fetched or built until get() runs.
   */
  private final Provider<CBDrawDelegate> delegateProvider;

  private final Provider<CBMover> moveHandlerProvider;

  private final Provider<DrWolfChessBoardPainters> boardPainterProvider;

  private final Provider<CBViewPiecesPainter> piecesPainterProvider;

  private final Provider<DrWolfOverlayPainters> overlaysPainterProvider;

  private final Provider<CBBoardSettings> settingsProvider;

  public DrWolfChessBoardDependencies_Factory(Provider<CBDrawDelegate> delegateProvider,
      Provider<CBMover> moveHandlerProvider,
      Provider<DrWolfChessBoardPainters> boardPainterProvider,
      Provider<CBViewPiecesPainter> piecesPainterProvider,
      Provider<DrWolfOverlayPainters> overlaysPainterProvider,
      Provider<CBBoardSettings> settingsProvider) {
    this.delegateProvider = delegateProvider;
    this.moveHandlerProvider = moveHandlerProvider;
    this.boardPainterProvider = boardPainterProvider;
    this.piecesPainterProvider = piecesPainterProvider;
    this.overlaysPainterProvider = overlaysPainterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DrWolfChessBoardDependencies get() {
    // Java evaluates arguments left to right, so the providers are queried in the constructor's
    // parameter order. Each call yields a new DrWolfChessBoardDependencies, though the providers
    // may hand back shared instances.
    return newInstance(delegateProvider.get(), moveHandlerProvider.get(), boardPainterProvider.get(), piecesPainterProvider.get(), overlaysPainterProvider.get(), settingsProvider.get());
  }

  public static DrWolfChessBoardDependencies_Factory create(
      Provider<CBDrawDelegate> delegateProvider, Provider<CBMover> moveHandlerProvider,
      Provider<DrWolfChessBoardPainters> boardPainterProvider,
      Provider<CBViewPiecesPainter> piecesPainterProvider,
      Provider<DrWolfOverlayPainters> overlaysPainterProvider,
      Provider<CBBoardSettings> settingsProvider) {
    return new DrWolfChessBoardDependencies_Factory(delegateProvider, moveHandlerProvider, boardPainterProvider, piecesPainterProvider, overlaysPainterProvider, settingsProvider);
  }

  public static DrWolfChessBoardDependencies newInstance(CBDrawDelegate delegate, CBMover moveHandler,
      DrWolfChessBoardPainters boardPainter, CBViewPiecesPainter piecesPainter,
      DrWolfOverlayPainters overlaysPainter, CBBoardSettings settings) {
    // Nothing is checked for null here; whatever the caller passes goes straight to the
    // constructor in the same order.
    return new DrWolfChessBoardDependencies(delegate, moveHandler, boardPainter, piecesPainter, overlaysPainter, settings);
  }
}

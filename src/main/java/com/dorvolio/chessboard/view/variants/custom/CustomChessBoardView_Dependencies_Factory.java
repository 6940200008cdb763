/*
 * Assembles a CustomChessBoardView.Dependencies bundle from nine providers. The bundle covers the
 * draw delegate, the move and promotion handlers, three painters, the pieces graphics provider,
 * the move-to indicator colour and the board settings. get() resolves every provider and passes
 * the results to newInstance, which calls the Dependencies constructor positionally. create
 * mirrors the constructor for callers that hold providers. newInstance serves callers that already
 * hold the resolved objects.
 */
package com.dorvolio.chessboard.view.variants.custom;

import com.dorvolio.chessboard.settings.CBBoardSettings;
import com.dorvolio.chessboard.view.painters.CBCustomViewPaintersBoard;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBenchPiecesPainter;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter;
import com.dorvolio.chessboard.vm.CBDrawDelegate;
import com.dorvolio.chessboard.vm.CBMover;
import com.dorvolio.chessboard.vm.CBPiecesGraphicsProvider;
import com.dorvolio.chessboard.vm.CBPromoter;

import db.Provider;

import ma.Factory;

public final class CustomChessBoardView_Dependencies_Factory implements Factory<CustomChessBoardView.Dependencies> {
  private final Provider<CBDrawDelegate> delegateProvider;

  private final Provider<CBMover> moveHandlerProvider;

  private final Provider<CBPromoter> promoDialogHandlerProvider;

  private final Provider<CBCustomViewPaintersBoard> boardPainterProvider;

  private final Provider<CBViewPiecesPainter> piecesPainterProvider;

  private final Provider<CBViewBenchPiecesPainter> piecesBenchPainterProvider;

  private final Provider<CBPiecesGraphicsProvider> piecesGraphicsProvider;

  /**
   * This is the only dependency that is unboxed. A null value here makes get() throw
   * NullPointerException.
   */
  private final Provider<Integer> moveToIndicatorColorProvider;

  private final Provider<CBBoardSettings> settingsProvider;

  /**
   * The factory only stores the providers. Nothing is resolved until get() is called.
   */
  public CustomChessBoardView_Dependencies_Factory(Provider<CBDrawDelegate> delegateProvider,
      Provider<CBMover> moveHandlerProvider, Provider<CBPromoter> promoDialogHandlerProvider,
      Provider<CBCustomViewPaintersBoard> boardPainterProvider,
      Provider<CBViewPiecesPainter> piecesPainterProvider,
      Provider<CBViewBenchPiecesPainter> piecesBenchPainterProvider,
      Provider<CBPiecesGraphicsProvider> piecesGraphicsProvider,
      Provider<Integer> moveToIndicatorColorProvider,
      Provider<CBBoardSettings> settingsProvider) {
    this.delegateProvider = delegateProvider;
    this.moveHandlerProvider = moveHandlerProvider;
    this.promoDialogHandlerProvider = promoDialogHandlerProvider;
    this.boardPainterProvider = boardPainterProvider;
    this.piecesPainterProvider = piecesPainterProvider;
    this.piecesBenchPainterProvider = piecesBenchPainterProvider;
    this.piecesGraphicsProvider = piecesGraphicsProvider;
    this.moveToIndicatorColorProvider = moveToIndicatorColorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CustomChessBoardView.Dependencies get() {
    // All nine providers are queried left to right on each call. If any one of them throws, no
    // Dependencies object is built. Each call builds a new bundle, and whether its parts are
    // shared depends on the providers.
    return newInstance(delegateProvider.get(), moveHandlerProvider.get(), promoDialogHandlerProvider.get(), boardPainterProvider.get(), piecesPainterProvider.get(), piecesBenchPainterProvider.get(), piecesGraphicsProvider.get(), moveToIndicatorColorProvider.get(), settingsProvider.get());
  }

  /**
   * The argument order must match the constructor. All nine types differ, so a swap in a call
   * fails at compile time rather than quietly mixing dependencies.
   */
  public static CustomChessBoardView_Dependencies_Factory create(
      Provider<CBDrawDelegate> delegateProvider, Provider<CBMover> moveHandlerProvider,
      Provider<CBPromoter> promoDialogHandlerProvider,
      Provider<CBCustomViewPaintersBoard> boardPainterProvider,
      Provider<CBViewPiecesPainter> piecesPainterProvider,
      Provider<CBViewBenchPiecesPainter> piecesBenchPainterProvider,
      Provider<CBPiecesGraphicsProvider> piecesGraphicsProvider,
      Provider<Integer> moveToIndicatorColorProvider,
      Provider<CBBoardSettings> settingsProvider) {
    return new CustomChessBoardView_Dependencies_Factory(delegateProvider, moveHandlerProvider, promoDialogHandlerProvider, boardPainterProvider, piecesPainterProvider, piecesBenchPainterProvider, piecesGraphicsProvider, moveToIndicatorColorProvider, settingsProvider);
  }

  /**
   * The single int colour sits between two object parameters. Any reordering of the Dependencies
   * constructor has to be mirrored here and in get().
   */
  public static CustomChessBoardView.Dependencies newInstance(CBDrawDelegate delegate, CBMover moveHandler,
      CBPromoter promoDialogHandler, CBCustomViewPaintersBoard boardPainter,
      CBViewPiecesPainter piecesPainter, CBViewBenchPiecesPainter piecesBenchPainter,
      CBPiecesGraphicsProvider piecesGraphicsProvider, int moveToIndicatorColor,
      CBBoardSettings settings) {
    return new CustomChessBoardView.Dependencies(delegate, moveHandler, promoDialogHandler, boardPainter, piecesPainter, piecesBenchPainter, piecesGraphicsProvider, moveToIndicatorColor, settings);
  }
}

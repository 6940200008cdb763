/*
 * A Dagger factory that assembles a ChessBoardView.DependenciesImpl from six providers. Each get
 * pulls a value from every provider and casts it to the draw delegate, mover, promoter, board
 * painter, pieces painter or settings type. It passes them in that order to the DependenciesImpl
 * constructor. create and the constructor only store the providers, so nothing is resolved until
 * get.
 */
package com.dorvolio.chessboard.view;

import com.dorvolio.chessboard.settings.CBBoardSettings;
import com.dorvolio.chessboard.view.painters.CBPlayableViewPaintersBoard;
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter;
import com.dorvolio.chessboard.vm.CBMover;

import inject.ProviderFactory;

import provider.LegalMovesProvider;

public final class ChessBoardView_DependenciesImpl_Factory implements ProviderFactory {
  /**
   * Each provider is held for the factory's lifetime and queried on every get.
   */
  private final LegalMovesProvider delegateProvider;

  private final LegalMovesProvider moveHandlerProvider;

  private final LegalMovesProvider promoDialogHandlerProvider;

  private final LegalMovesProvider boardPainterProvider;

  private final LegalMovesProvider piecesPainterProvider;

  private final LegalMovesProvider settingsProvider;

  public ChessBoardView_DependenciesImpl_Factory(LegalMovesProvider delegateProvider,
      LegalMovesProvider moveHandlerProvider,
      LegalMovesProvider promoDialogHandlerProvider,
      LegalMovesProvider boardPainterProvider,
      LegalMovesProvider piecesPainterProvider,
      LegalMovesProvider settingsProvider) {
    this.delegateProvider = delegateProvider;
    this.moveHandlerProvider = moveHandlerProvider;
    this.promoDialogHandlerProvider = promoDialogHandlerProvider;
    this.boardPainterProvider = boardPainterProvider;
    this.piecesPainterProvider = piecesPainterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChessBoardView.DependenciesImpl get() {
    // The providers are read in declaration order, and one that supplies the wrong type throws
    // ClassCastException here. Whether repeated calls share instances depends on each provider.
    return newInstance((CBDrawDelegate) delegateProvider.get(), (CBMover) moveHandlerProvider.get(), (CBPromoter) promoDialogHandlerProvider.get(), (CBPlayableViewPaintersBoard) boardPainterProvider.get(), (CBViewPiecesPainter) piecesPainterProvider.get(), (CBBoardSettings) settingsProvider.get());
  }

  /**
   * Static counterpart of the constructor; unlike the other factories here, it returns a new
   * factory on each call because each caller passes its own providers.
   */
  public static ChessBoardView_DependenciesImpl_Factory create(
      LegalMovesProvider delegateProvider,
      LegalMovesProvider moveHandlerProvider,
      LegalMovesProvider promoDialogHandlerProvider,
      LegalMovesProvider boardPainterProvider,
      LegalMovesProvider piecesPainterProvider,
      LegalMovesProvider settingsProvider) {
    return new ChessBoardView_DependenciesImpl_Factory(delegateProvider, moveHandlerProvider, promoDialogHandlerProvider, boardPainterProvider, piecesPainterProvider, settingsProvider);
  }

  /**
   * Builds the dependencies directly from ready values without any providers; the argument order
   * must match the DependenciesImpl constructor.
   */
  public static ChessBoardView.DependenciesImpl newInstance(CBDrawDelegate delegate,
      CBMover moveHandler, CBPromoter promoDialogHandler,
      CBPlayableViewPaintersBoard boardPainter, CBViewPiecesPainter piecesPainter,
      CBBoardSettings settings) {
    return new ChessBoardView.DependenciesImpl(delegate, moveHandler, promoDialogHandler, boardPainter, piecesPainter, settings);
  }
}

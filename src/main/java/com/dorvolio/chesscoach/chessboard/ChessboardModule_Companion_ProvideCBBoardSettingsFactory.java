/*
 * Supplies CBBoardSettings from ChessboardModule.Companion.provideCBBoardSettings, which takes no
 * inputs. create() returns one shared factory from InstanceHolder. Each get() calls the module
 * method again and checks the result for null.
 */
package com.dorvolio.chesscoach.chessboard;

import com.dorvolio.chesscoach.board.settings.CBBoardSettings;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ChessboardModule_Companion_ProvideCBBoardSettingsFactory implements Factory<CBBoardSettings> {
  @Override
  public CBBoardSettings get() {
    return provideCBBoardSettings();
  }

  public static ChessboardModule_Companion_ProvideCBBoardSettingsFactory create() {
    return InstanceHolder.instance();
  }

  public static CBBoardSettings provideCBBoardSettings() {
    CBBoardSettings settings = ChessboardModule.Companion.provideCBBoardSettings();
    Preconditions.checkNotNullFromProvides(settings);
    return settings;
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, on the first create() call, and shared by
     * every later create().
     */
    private static final ChessboardModule_Companion_ProvideCBBoardSettingsFactory INSTANCE = new ChessboardModule_Companion_ProvideCBBoardSettingsFactory();

    private InstanceHolder() {
    }

    public static ChessboardModule_Companion_ProvideCBBoardSettingsFactory instance() {
      return INSTANCE;
    }
  }
}

/*
 * Creates StateAndClipboardManagerImpl objects from an Android Context and a DatabaseManager,
 * fetched in that order on each get(). Nothing is cached, so each call returns a new manager,
 * while newInstance takes the two values directly.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import com.dorvolio.chesscoach.database.DatabaseManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StateAndClipboardManagerImpl_Factory implements Factory<StateAndClipboardManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public StateAndClipboardManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.contextProvider = contextProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static StateAndClipboardManagerImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new StateAndClipboardManagerImpl_Factory(contextProvider, databaseManagerProvider);
  }

  public static StateAndClipboardManagerImpl newInstance(Context context,
      DatabaseManager databaseManager) {
    // Argument order, context then databaseManager, matches the constructor.
    return new StateAndClipboardManagerImpl(context, databaseManager);
  }

  @Override
  public StateAndClipboardManagerImpl get() {
    // If the DatabaseManager provider throws, the Context has already been fetched but no manager
    // is created.
    return newInstance(contextProvider.get(), databaseManagerProvider.get());
  }
}

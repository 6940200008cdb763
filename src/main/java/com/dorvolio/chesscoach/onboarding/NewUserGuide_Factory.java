/*
 * Creates NewUserGuide objects from a UiUsageDatabase, using the Factory and Provider types from
 * the ga and va packages. Each get resolves the database from its provider and builds a new guide
 * around it.
 */
package com.dorvolio.chesscoach.onboarding;

import ga.Factory;

import va.Provider;

public final class NewUserGuide_Factory implements Factory<NewUserGuide> {
  private final Provider<UiUsageDatabase> uiUsageDatabaseProvider;

  public NewUserGuide_Factory(Provider<UiUsageDatabase> uiUsageDatabaseProvider) {
    this.uiUsageDatabaseProvider = uiUsageDatabaseProvider;
  }

  @Override
  public NewUserGuide get() {
    return newInstance(uiUsageDatabaseProvider.get());
  }

  public static NewUserGuide_Factory create(Provider<UiUsageDatabase> uiUsageDatabaseProvider) {
    return new NewUserGuide_Factory(uiUsageDatabaseProvider);
  }

  public static NewUserGuide newInstance(UiUsageDatabase uiUsageDatabase) {
    return new NewUserGuide(uiUsageDatabase);
  }
}

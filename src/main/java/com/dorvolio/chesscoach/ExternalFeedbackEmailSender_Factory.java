/*
 * Assembles an ExternalFeedbackEmailSender from four services: tracking, authentication, database
 * and locale. The constructor and create only save the four providers. get() then reads each
 * provider once, in constructor argument order, casts the results and passes them to newInstance.
 * newInstance can also be called directly with ready-made objects.
 */
package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager;
import com.dorvolio.chesscoach.database.DatabaseManager;
import com.dorvolio.chesscoach.locale.LocaleUtils;
import com.dorvolio.chesscoach.userTracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalFeedbackEmailSender_Factory implements Factory<ExternalFeedbackEmailSender> {
  private final Provider trackingManagerProvider;

  private final Provider authenticationManagerProvider;

  private final Provider databaseManagerProvider;

  private final Provider localeUtilsProvider;

  public ExternalFeedbackEmailSender_Factory(Provider trackingManagerProvider,
      Provider authenticationManagerProvider,
      Provider databaseManagerProvider, Provider localeUtilsProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static ExternalFeedbackEmailSender_Factory create(
      Provider trackingManagerProvider,
      Provider authenticationManagerProvider,
      Provider databaseManagerProvider, Provider localeUtilsProvider) {
    return new ExternalFeedbackEmailSender_Factory(trackingManagerProvider, authenticationManagerProvider, databaseManagerProvider, localeUtilsProvider);
  }

  /**
   * No argument is checked for null here; each value goes straight to the constructor.
   */
  public static ExternalFeedbackEmailSender newInstance(TrackingManager trackingManager,
      AuthenticationManager authenticationManager, DatabaseManager databaseManager,
      LocaleUtils localeUtils) {
    return new ExternalFeedbackEmailSender(trackingManager, authenticationManager, databaseManager, localeUtils);
  }

  @Override
  public ExternalFeedbackEmailSender get() {
    // Java evaluates the arguments left to right, so if the database provider throws, tracking and
    // authentication have already been fetched and locale has not.
    return newInstance((TrackingManager) trackingManagerProvider.get(), (AuthenticationManager) authenticationManagerProvider.get(), (DatabaseManager) databaseManagerProvider.get(), (LocaleUtils) localeUtilsProvider.get());
  }
}

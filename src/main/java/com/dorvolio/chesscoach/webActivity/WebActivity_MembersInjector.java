/*
 * Fills WebActivity's localeUtils field after the activity exists: injectMembers() pulls a
 * LocaleUtils from the provider and assigns it through injectLocaleUtils(), so the field stays
 * unset until injection runs.
 */
package com.dorvolio.chesscoach.webActivity;

import com.dorvolio.chesscoach.locale.LocaleUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<LocaleUtils> localeUtilsProvider;

  public WebActivity_MembersInjector(Provider<LocaleUtils> localeUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<LocaleUtils> localeUtilsProvider) {
    return new WebActivity_MembersInjector(localeUtilsProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    injectLocaleUtils(instance, localeUtilsProvider.get());
  }

  /**
   * Writes the field directly, so localeUtils must stay non-private.
   */
  public static void injectLocaleUtils(WebActivity instance, LocaleUtils localeUtils) {
    instance.localeUtils = localeUtils;
  }
}

/*
 * Supplies the b_2 value returned by BindingsModule.Companion_2.provideRemoteConfig, with no
 * inputs.
 */
package com.dorvolio.chesscoach;

import f7.b_2;

import java.util.Objects;

import k8.a_2;

public final class BindingsModule_Companion_ProvideRemoteConfigFactory implements a_2<b_2> {
  @Override
  public b_2 get() {
    return provideRemoteConfig();
  }

  /**
   * Returns the same InstanceHolder object on each call, since the factory carries no state.
   */
  public static BindingsModule_Companion_ProvideRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static b_2 provideRemoteConfig() {
    b_2 remoteConfig = BindingsModule.Companion_2.provideRemoteConfig();
    // A null from the module method fails here with a NullPointerException and this message.
    Objects.requireNonNull(remoteConfig, "Cannot return null from a non-@Nullable @Provides method");
    return remoteConfig;
  }

  public static final class InstanceHolder {
    private static final BindingsModule_Companion_ProvideRemoteConfigFactory INSTANCE = new BindingsModule_Companion_ProvideRemoteConfigFactory();

    private InstanceHolder() {
    }
  }
}

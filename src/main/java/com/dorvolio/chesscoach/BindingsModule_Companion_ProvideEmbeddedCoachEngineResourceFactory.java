/*
 * Supplies the embedded CoachEngineResource of ResourceHandle.AndroidRawResource through
 * BindingsModule.Companion_2, with no inputs. Because the factory holds nothing, create hands back
 * one shared instance from InstanceHolder. get still calls the module method on every call.
 */
package com.dorvolio.chesscoach;

import com.dorvolio.chesscoach.updates.CoachEngineResource;
import com.dorvolio.chesscoach.updates.ResourceHandle;

import java.util.Objects;

import k8.a_2;

public final class BindingsModule_Companion_ProvideEmbeddedCoachEngineResourceFactory implements a_2<CoachEngineResource<ResourceHandle.AndroidRawResource>> {
  @Override
  public CoachEngineResource<ResourceHandle.AndroidRawResource> get() {
    return provideEmbeddedCoachEngineResource();
  }

  public static BindingsModule_Companion_ProvideEmbeddedCoachEngineResourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoachEngineResource<ResourceHandle.AndroidRawResource> provideEmbeddedCoachEngineResource(
      ) {
    CoachEngineResource<ResourceHandle.AndroidRawResource> resource = BindingsModule.Companion_2.provideEmbeddedCoachEngineResource();
    // requireNonNull throws NullPointerException with this message if the module method returns
    // null.
    Objects.requireNonNull(resource, "Cannot return null from a non-@Nullable @Provides method");
    return resource;
  }

  /**
   * The nested holder delays building INSTANCE until create first touches it. JVM class
   * initialization runs once, so every caller gets the same object.
   */
  public static final class InstanceHolder {
    private static final BindingsModule_Companion_ProvideEmbeddedCoachEngineResourceFactory INSTANCE = new BindingsModule_Companion_ProvideEmbeddedCoachEngineResourceFactory();

    private InstanceHolder() {
    }
  }
}

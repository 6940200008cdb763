package com.dorvolio.chesscoach;

public final class BuildConfig {
  /** Whether we are in debug build mode. */
  public static final boolean DEBUG = false;

  /** The application ID of the build. */
  public static final String APPLICATION_ID = "com.dorvolio.chesscoach";

  /** The build type of this variant. */
  public static final String BUILD_TYPE = "release";

  /** The version code of the app. */
  public static final int VERSION_CODE = 1540;

  /** The version name of the app. */
  public static final String VERSION_NAME = "1.59.0";
}

package com.ralvinor.selftapingapp;

/**
 * The type Build config.
 */
public final class BuildConfig {
  /**
   * The constant DEBUG.
   */
public static final boolean DEBUG = false;
  /**
   * The constant APPLICATION_ID.
   */
public static final String APPLICATION_ID = "com.ralvinor.selftapingapp";
  /**
   * The constant BUILD_TYPE.
   */
public static final String BUILD_TYPE = "release";
  /**
   * The constant VERSION_NAME.
   */
public static final String VERSION_NAME = "3.0.91";
  /**
   * The constant VERSION_CODE.
   */
public static final int VERSION_CODE = 91;
}

package com.dranoren.slandroidjacksonhole;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final boolean WL_DEV_OPTIONS = false;
  public static final boolean WL_DEBUG = false;
  public static final String WL_BUILD_NAME = "Release";
  public static final String APPLICATION_ID = "com.dranoren.slandroidjacksonhole";
  public static final int VERSION_CODE = 22012410;
  public static final String VERSION_NAME = "3.0.5";
}

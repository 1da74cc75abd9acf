package com.common.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.priletor.preview";
  public static final String BUILD_TYPE = "release";
  public static final String RANDOM_STRING = "randomstring";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "4.3";
}

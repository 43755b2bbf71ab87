package com.braneren.rrmj.society;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braneren.rrmj.society";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_360市场";
  public static final int VERSION_CODE = 80;
  public static final String VERSION_NAME = "2.0.7.2";
}

package com.ralnorio.master;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.imsupercard.master";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.2.1";
  public static final String BASE_URL = "https://server.example/api/";
  public static final boolean ENABLED = false;
}

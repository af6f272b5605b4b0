package com.cyvaza.education;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyvaza.education";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 159;
  public static final String VERSION_NAME = "1.5.9";
  public static final String BUILD_DATE = "2018-7-11 17:46:08";
  public static final String GIT_REVISION = "";
}

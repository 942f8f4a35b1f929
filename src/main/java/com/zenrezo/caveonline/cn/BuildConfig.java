package com.zenrezo.caveonline.cn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenrezo.caveonline.cn.leiting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "leiting";
  public static final int VERSION_CODE = 10234;
  public static final String VERSION_NAME = "1.8.5";
}

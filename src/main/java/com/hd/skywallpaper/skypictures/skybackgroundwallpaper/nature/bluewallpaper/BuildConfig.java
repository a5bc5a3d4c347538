package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.07";
  public static final int VERSION_CODE = 7;
}

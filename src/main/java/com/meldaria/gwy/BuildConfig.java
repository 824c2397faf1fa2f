package com.meldaria.gwy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

package com.galbelix.planewars2;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

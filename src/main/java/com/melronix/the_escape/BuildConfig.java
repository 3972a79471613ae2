package com.melronix.the_escape;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

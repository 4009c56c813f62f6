/*
 * Dagger factory for LogcatEventSender, whose constructor needs no dependencies.
 */
package com.obmenix.ma.android.analytics;

import dagger.internal.Factory;

public final class LogcatEventSender_Factory implements Factory<LogcatEventSender> {
  @Override
  public LogcatEventSender get() {
    return newInstance();
  }

  /**
   * Returns the single shared factory, which the holder class creates lazily on first access.
   */
  public static LogcatEventSender_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogcatEventSender newInstance() {
    return new LogcatEventSender();
  }

  /**
   * Initialization-on-demand holder: the JVM builds INSTANCE once, when this nested class is first
   * loaded, under its class-initialization lock.
   */
  private static final class InstanceHolder {
    private static final LogcatEventSender_Factory INSTANCE = new LogcatEventSender_Factory();
  }
}

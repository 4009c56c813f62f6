/*
 * Stand-in for com.jakewharton.espresso:okhttp3-idling-resource (the served one needs the old support
 * library): an Espresso idling resource that is idle while the client's dispatcher runs no calls, and
 * tells Espresso when the dispatcher becomes idle.
 */
package com.jakewharton.espresso;

import androidx.test.espresso.IdlingResource;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class OkHttp3IdlingResource implements IdlingResource {
  private final String name;
  private final Dispatcher dispatcher;
  private volatile ResourceCallback callback;

  public static OkHttp3IdlingResource create(String name, OkHttpClient client) {
    return new OkHttp3IdlingResource(name, client.dispatcher());
  }

  private OkHttp3IdlingResource(String name, Dispatcher dispatcher) {
    this.name = name;
    this.dispatcher = dispatcher;
    dispatcher.setIdleCallback(() -> {
      ResourceCallback callback = this.callback;
      if (callback != null) {
        callback.onTransitionToIdle();
      }
    });
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean isIdleNow() {
    return dispatcher.runningCallsCount() == 0;
  }

  @Override
  public void registerIdleTransitionCallback(ResourceCallback callback) {
    this.callback = callback;
  }
}

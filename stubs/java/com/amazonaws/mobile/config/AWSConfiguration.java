/*
 * Stand-in for the AWS mobile SDK (analytics service, not rebuilt): the AWS configuration read from a
 * JSON raw resource of the app.
 */
package com.amazonaws.mobile.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class AWSConfiguration {
  private final JSONObject json;

  public AWSConfiguration(Context context, int configResourceId) {
    try (InputStream in = context.getResources().openRawResource(configResourceId)) {
      json = new JSONObject(Okio.buffer(Okio.source(in)).readUtf8());
    } catch (IOException | JSONException e) {
      throw new IllegalArgumentException("Cannot read the AWS configuration resource " + configResourceId, e);
    }
  }
}

/*
 * Declares a get and set pair for an API key string held by the implementer.
 */
package com.sytenix.internal.jni;

public interface CoreAPIKeyResource {
    String getAPIKey();
    void setAPIKey(String apiKey);
}

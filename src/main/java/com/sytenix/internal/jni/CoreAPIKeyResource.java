package com.sytenix.internal.jni;

public interface CoreAPIKeyResource {
    String getAPIKey();
}

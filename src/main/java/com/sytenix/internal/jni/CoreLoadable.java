/*
 * Common load lifecycle over a native object: start, cancel or retry loading, read the status and
 * error, and register listeners for completion, status changes and required requests.
 */
package com.sytenix.internal.jni;

public interface CoreLoadable {
    void cancelLoad();

    CoreError getLoadError();

    CoreLoadStatus getLoadStatus();

    void load();

    void retryLoad();

    void setDoneLoadingCallback(CoreDoneLoadingCallbackListener doneLoadingCallbackListener);

    void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener);

    void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener);
}

/*
 * Single-method interface for types that take a CoreResourceProvider through setResourceProvider.
 */
package com.sytenix.internal.jni;

public interface CoreResourceable {
    void setResourceProvider(CoreResourceProvider resourceProvider);
}

package com.sytenix.internal.jni;

/**
 * A native object that can be written as JSON and keeps the JSON it did not understand.
 */
public interface CoreJSONSerializable {
    String toJSON();

    CoreDictionary getUnknownJSON();

    CoreDictionary getUnsupportedJSON();
}

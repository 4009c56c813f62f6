package com.sytenix.internal.io

/**
 * A value that is encoded as a string, for example in JSON.
 */
public interface StringEncodable {

    /**
     * The string the value is encoded as.
     */
    public val encoding: String
}

/**
 * A [StringEncodable] whose set of values is open: a string that matches no known value is kept
 * in an unknown value.
 */
public interface UnknownStringEncodable : StringEncodable

/*
 * Declares no members, so it only marks implementing types, which code can accept or test by this
 * type.
 */
package com.sytenix.internal.jni;

public interface CoreRefreshable {

}

/*
 * Implements Refreshable by holding the wrapped core refreshable object, with no class body.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreRefreshable

internal class RefreshableImpl(internal val coreRefreshable: CoreRefreshable) : Refreshable

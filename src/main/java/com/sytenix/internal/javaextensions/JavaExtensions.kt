package com.sytenix.internal.javaextensions

import java.io.IOException
import java.net.Socket

/**
 * The host name of the remote address this socket is connected to, or null if it is not connected.
 */
internal fun Socket.getHostName(): String? = inetAddress?.hostName

/**
 * This throwable if it is an [IOException], else an [IOException] caused by it.
 */
internal fun Throwable.toIOException(): IOException = this as? IOException ?: IOException(this)

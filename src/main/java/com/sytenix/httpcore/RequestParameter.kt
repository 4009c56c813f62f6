package com.sytenix.httpcore

/**
 * A parameter of a [Request], sent in the query string or in the form body.
 *
 * @property name the name of the parameter.
 * @property value the value of the parameter.
 */
public data class RequestParameter(val name: String, val value: String)

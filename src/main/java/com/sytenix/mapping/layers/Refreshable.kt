package com.sytenix.mapping.layers

/**
 * Content whose data can be refreshed from its source.
 */
public interface Refreshable

package com.sytenix

import com.sytenix.internal.io.StringEncodableSerializer

/**
 * Serializes a [UnitSystem] as its encoding.
 */
internal object UnitSystemSerializer : StringEncodableSerializer<UnitSystem>("UnitSystem", UnitSystem)

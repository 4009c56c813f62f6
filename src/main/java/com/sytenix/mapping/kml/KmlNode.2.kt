package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
 * Calls CoreElement.fromKMLNode on every read; the result is not kept on the node.
 */
internal val KmlNode.coreElementForKmlNode: CoreElement get() = CoreElement.fromKMLNode(coreKmlNode)

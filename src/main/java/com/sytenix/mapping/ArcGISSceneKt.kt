/*
 * Adds an internal extension that gets a scene's core element from its core scene.
 */
@file:JvmName("ArcGISSceneKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

internal val ArcGISScene.coreElementForArcGISScene: CoreElement
get() = CoreElement.fromScene(coreScene)

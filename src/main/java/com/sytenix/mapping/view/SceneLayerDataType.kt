package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneLayerDataType

/**
 * Represents content types for a [SceneLayer].
 */
public sealed class SceneLayerDataType(internal val coreSceneLayerDataType: CoreSceneLayerDataType) {

    /**
     * Indicates the layer data type is unknown.
     */
    public object Unknown : SceneLayerDataType(CoreSceneLayerDataType.UNKNOWN)

    /**
     * Indicates the layer is a scene object.
     */
    public object SceneObject : SceneLayerDataType(CoreSceneLayerDataType.SCENEOBJECT)

    /**
     * Indicates the layer is a point.
     */
    public object Point : SceneLayerDataType(CoreSceneLayerDataType.POINT)

    /**
     * Indicates the layer is an integrated mesh.
     */
    public object IntegratedMesh : SceneLayerDataType(CoreSceneLayerDataType.INTEGRATEDMESH)

    public object Factory {
        public fun convertToPublic(coreSceneLayerDataType: CoreSceneLayerDataType): SceneLayerDataType {
            // This `when` is exhaustive with no `else`, so any new `CoreSceneLayerDataType`
            // constant must be mapped here before it compiles. Each result is a singleton object.
            return when (coreSceneLayerDataType) {
                CoreSceneLayerDataType.UNKNOWN -> Unknown
                CoreSceneLayerDataType.SCENEOBJECT -> SceneObject
                // Inside this class, `Point` names the nested object, not a geometry point.
                CoreSceneLayerDataType.POINT -> Point
                CoreSceneLayerDataType.INTEGRATEDMESH -> IntegratedMesh
            }
        }

    }
}

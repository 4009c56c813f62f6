package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLViewpointType

/**
 * KmlViewpointType defines a KmlViewPoint as either a lookAt or a camera viewpoint.
 */
public sealed class KmlViewpointType(internal val coreKmlViewpointType: CoreKMLViewpointType) {

  /**
   * For KmlCamera viewpoints.
   */
  public object Camera : KmlViewpointType(CoreKMLViewpointType.CAMERA)

  /**
   * For KmlLookAt viewpoints.
   */
  public object LookAt : KmlViewpointType(CoreKMLViewpointType.LOOKAT)

  internal object Factory {

    /**
     * CAMERA and LOOKAT map to singletons. UNKNOWN has no public counterpart.
     */
    fun convertToPublic(coreKmlViewpointType: CoreKMLViewpointType): KmlViewpointType = when (coreKmlViewpointType) {
      CoreKMLViewpointType.CAMERA ->
        Camera
      CoreKMLViewpointType.LOOKAT ->
        LookAt
      // An UNKNOWN core type throws here. KmlViewpoint.type therefore throws
      // IllegalArgumentException instead of returning a value.
      CoreKMLViewpointType.UNKNOWN ->
        throw IllegalArgumentException("Could not convert internal KmlViewpointType value to public type.")
    }
  }
}

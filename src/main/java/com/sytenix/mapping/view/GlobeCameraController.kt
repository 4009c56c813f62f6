package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGlobeCameraController
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A camera controller for the globe scene space. The controller is responsible for creating and
 * controlling the viewpoint camera of the view when used with a scene view and globe scene space.
 *
 */
public class GlobeCameraController internal constructor(
  internal val coreGlobeCameraController: CoreGlobeCameraController,
) : CameraController(coreGlobeCameraController) {

  /**
   * Constructor of a globe camera controller
   *
   */
  public constructor() : this(CoreGlobeCameraController())

  /**
   * Static object and functions for [GlobeCameraController].
   */
  internal object Factory :
    WrappingFactory<CoreGlobeCameraController, GlobeCameraController>(::GlobeCameraController)
}

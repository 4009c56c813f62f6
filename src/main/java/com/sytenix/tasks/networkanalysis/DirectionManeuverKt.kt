package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to get the [CoreElement] from [DirectionManeuver].
 */
internal val DirectionManeuver.coreElementForDirectionManeuver: CoreElement
    get() = CoreElement.fromDirectionManeuver(coreDirectionManeuver)

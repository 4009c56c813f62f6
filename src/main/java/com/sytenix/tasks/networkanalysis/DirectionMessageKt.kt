package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to get the [CoreElement] from [DirectionMessage].
 */
internal val DirectionMessage.coreElementForDirectionMessage: CoreElement
    get() = CoreElement.fromDirectionMessage(coreDirectionMessage)

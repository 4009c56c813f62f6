package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionMessage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a message for a particular [DirectionEvent].
 */
public class DirectionMessage internal constructor(
    internal val coreDirectionMessage: CoreDirectionMessage
) {

    /**
     * The text for the message.
     */
    public val text: String
        get() = coreDirectionMessage.text

    /**
     * The message type.
     */
    public val type: DirectionMessageType
        get() = DirectionMessageType.Factory.convertToPublic(coreDirectionMessage.type)

    /**
     * Passes the internal constructor to WrappingFactory so that core messages can be turned into
     * public DirectionMessage objects.
     */
    internal object Factory :
        WrappingFactory<CoreDirectionMessage, DirectionMessage>(::DirectionMessage)
}

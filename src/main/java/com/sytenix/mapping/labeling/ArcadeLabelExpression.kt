package com.sytenix.mapping.labeling

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreArcadeLabelExpression
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a label expression using an ArcadeExpression.
 */
public class ArcadeLabelExpression internal constructor(internal val coreArcadeLabelExpression: CoreArcadeLabelExpression) :
    LabelExpression(coreArcadeLabelExpression) {

    /**
     * Creates an ArcadeLabelExpression using an [ArcadeExpression] object.
     *
     * @param arcadeExpression an ArcadeExpression
     */
    public constructor(arcadeExpression: ArcadeExpression) : this(
        CoreArcadeLabelExpression(arcadeExpression.coreArcadeExpression)
    )

    /**
     * Creates an ArcadeLabelExpression using an Arcade expression string.
     *
     * @param arcadeString Arcade expression that will be used as simple text for a label
     */
    public constructor(arcadeString: String = "") : this(CoreArcadeLabelExpression(arcadeString))

    /**
     * Returns the deep copy of this object.
     */
    public override fun clone(): ArcadeLabelExpression {
        // Cast to the core subtype that the factory accepts. The !! throws if the factory yields
        // null, so callers never receive a null clone.
        return Factory.convertToPublic(coreArcadeLabelExpression.clone() as CoreArcadeLabelExpression)!!
    }

    /**
     * Wraps core objects through the internal constructor, so values coming back from the core
     * layer reach callers as ArcadeLabelExpression.
     */
    internal object Factory :
        WrappingFactory<CoreArcadeLabelExpression, ArcadeLabelExpression>(::ArcadeLabelExpression)
}

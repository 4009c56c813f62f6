/*
 * Represents animation easing curves as singleton objects of a sealed class, one for each
 * CoreAnimationCurve constant. Each object stores its core constant in coreAnimationCurve, which
 * is the value handed to the core layer. Factory.convertToPublic maps a core constant back to its
 * public object. The private constructor keeps the set closed, so the objects below are the only
 * curves.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreAnimationCurve

/**
 * The type of animation curve.
 */
public sealed class AnimationCurve private constructor(internal val coreAnimationCurve: CoreAnimationCurve) {

    /**
     * Reverses the mapping each object holds, so a core constant read back from the core layer
     * comes out as the same singleton, and checks such as curve == AnimationCurve.Linear hold.
     */
    internal object Factory {
        /**
         * The when has no else branch and must cover every core constant, so a new core curve
         * stops this from compiling until a branch and a matching object are added.
         */
        fun convertToPublic(coreAnimationCurve: CoreAnimationCurve): AnimationCurve =
            when (coreAnimationCurve) {
                // For example, CoreAnimationCurve.LINEAR gives the Linear object, whose
                // coreAnimationCurve is LINEAR again, so a round trip loses nothing.
                CoreAnimationCurve.LINEAR -> Linear
                CoreAnimationCurve.EASEINQUAD -> EaseInQuad
                CoreAnimationCurve.EASEOUTQUAD -> EaseOutQuad
                CoreAnimationCurve.EASEINOUTQUAD -> EaseInOutQuad
                CoreAnimationCurve.EASEINCUBIC -> EaseInCubic
                CoreAnimationCurve.EASEOUTCUBIC -> EaseOutCubic
                CoreAnimationCurve.EASEINOUTCUBIC -> EaseInOutCubic
                CoreAnimationCurve.EASEINQUART -> EaseInQuart
                CoreAnimationCurve.EASEOUTQUART -> EaseOutQuart
                CoreAnimationCurve.EASEINOUTQUART -> EaseInOutQuart
                CoreAnimationCurve.EASEINQUINT -> EaseInQuint
                CoreAnimationCurve.EASEOUTQUINT -> EaseOutQuint
                CoreAnimationCurve.EASEINOUTQUINT -> EaseInOutQuint
                CoreAnimationCurve.EASEINSINE -> EaseInSine
                CoreAnimationCurve.EASEOUTSINE -> EaseOutSine
                CoreAnimationCurve.EASEINOUTSINE -> EaseInOutSine
                CoreAnimationCurve.EASEINEXPO -> EaseInExpo
                CoreAnimationCurve.EASEOUTEXPO -> EaseOutExpo
                CoreAnimationCurve.EASEINOUTEXPO -> EaseInOutExpo
                CoreAnimationCurve.EASEINCIRC -> EaseInCirc
                CoreAnimationCurve.EASEOUTCIRC -> EaseOutCirc
                CoreAnimationCurve.EASEINOUTCIRC -> EaseInOutCirc
            }
    }

    /**
     * Each object passes its core constant to the private constructor, and that constant must
     * match the branch that returns this object in Factory.convertToPublic.
     */
    public object Linear : AnimationCurve(CoreAnimationCurve.LINEAR)
    public object EaseInQuad : AnimationCurve(CoreAnimationCurve.EASEINQUAD)
    public object EaseOutQuad : AnimationCurve(CoreAnimationCurve.EASEOUTQUAD)
    public object EaseInOutQuad : AnimationCurve(CoreAnimationCurve.EASEINOUTQUAD)
    public object EaseInCubic : AnimationCurve(CoreAnimationCurve.EASEINCUBIC)
    public object EaseOutCubic : AnimationCurve(CoreAnimationCurve.EASEOUTCUBIC)
    public object EaseInOutCubic : AnimationCurve(CoreAnimationCurve.EASEINOUTCUBIC)
    public object EaseInQuart : AnimationCurve(CoreAnimationCurve.EASEINQUART)
    public object EaseOutQuart : AnimationCurve(CoreAnimationCurve.EASEOUTQUART)
    public object EaseInOutQuart : AnimationCurve(CoreAnimationCurve.EASEINOUTQUART)
    public object EaseInQuint : AnimationCurve(CoreAnimationCurve.EASEINQUINT)
    public object EaseOutQuint : AnimationCurve(CoreAnimationCurve.EASEOUTQUINT)
    public object EaseInOutQuint : AnimationCurve(CoreAnimationCurve.EASEINOUTQUINT)
    public object EaseInSine : AnimationCurve(CoreAnimationCurve.EASEINSINE)
    public object EaseOutSine : AnimationCurve(CoreAnimationCurve.EASEOUTSINE)
    public object EaseInOutSine : AnimationCurve(CoreAnimationCurve.EASEINOUTSINE)
    public object EaseInExpo : AnimationCurve(CoreAnimationCurve.EASEINEXPO)
    public object EaseOutExpo : AnimationCurve(CoreAnimationCurve.EASEOUTEXPO)
    public object EaseInOutExpo : AnimationCurve(CoreAnimationCurve.EASEINOUTEXPO)
    public object EaseInCirc : AnimationCurve(CoreAnimationCurve.EASEINCIRC)
    public object EaseOutCirc : AnimationCurve(CoreAnimationCurve.EASEOUTCIRC)
    /**
     * This is the last of the 22 curves, and each one declared here needs its own branch in
     * convertToPublic.
     */
    public object EaseInOutCirc : AnimationCurve(CoreAnimationCurve.EASEINOUTCIRC)
}

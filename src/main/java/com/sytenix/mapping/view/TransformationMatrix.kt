package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreTransformationMatrix
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represent a transformation matrix which is used to update the position, heading, pitch, and roll of a TransformationMatrixCameraController.
 */
public class TransformationMatrix internal constructor(
    internal val coreTransformationMatrix: CoreTransformationMatrix
) {

    /**
     * Quaternion component of rotation about [quaternionX], [quaternionY], and [quaternionZ] axis.
     */
    public val quaternionW: Double get() = coreTransformationMatrix.quaternionW

    /**
     * Rotation about [quaternionW] to X axis.
     */
    public val quaternionX: Double get() = coreTransformationMatrix.quaternionX

    /**
     * Rotation about [quaternionW] to Y axis.
     */
    public val quaternionY: Double get() = coreTransformationMatrix.quaternionY

    /**
     * Rotation about [quaternionW] to Z axis.
     */
    public val quaternionZ: Double get() = coreTransformationMatrix.quaternionZ

    /**
     * Translation in X direction.
     */
    public val translationX: Double get() = coreTransformationMatrix.translationX

    /**
     * Translation in Y direction.
     */
    public val translationY: Double get() = coreTransformationMatrix.translationY

    /**
     * Translation in Z direction.
     */
    public val translationZ: Double get() = coreTransformationMatrix.translationZ

    /**
     * Creates a new transformation being the difference of two transformations.
     * @param transformation the [TransformationMatrix] to be subtracted
     * @return the difference of the two transformations
     */
    public operator fun minus(transformation: TransformationMatrix): TransformationMatrix =
        Factory.convertToPublic(coreTransformationMatrix.subtractTransformation(transformation.coreTransformationMatrix))!!

    /**
     * Creates a new transformation being the sum of two transformations.
     * @param transformation the [TransformationMatrix] to be added
     * @return the sum of the two transformations.
     */
    public operator fun plus(transformation: TransformationMatrix): TransformationMatrix =
        Factory.convertToPublic(coreTransformationMatrix.addTransformation(transformation.coreTransformationMatrix))!!

    /**
     * Each builder below wraps what the core returns; the `!!` turns a null result into a
     * NullPointerException instead of giving callers a nullable matrix.
     */
    public companion object {

        /**
         * Creates a new transformation matrix representing the identity matrix. Addition with other
         * transformations returns the other transformation unchanged.
         */
        public fun createIdentityMatrix(): TransformationMatrix = Factory.convertToPublic(CoreTransformationMatrix.createIdentityMatrix())!!

        /**
         * Creates a new transformation matrix representing the quaternion and translation.
         * @param quaternionX quaternion x component.
         * @param quaternionY quaternion y component.
         * @param quaternionZ quaternion z component.
         * @param quaternionW quaternion w component.
         * @param translationX translation x component.
         * @param translationY translation y component.
         * @param translationZ translation z component.
         * @return a new [TransformationMatrix] representing the quaternion and translation.
         */
        public fun createWithQuaternionAndTranslation(
            quaternionX: Double,
            quaternionY: Double,
            quaternionZ: Double,
            quaternionW: Double,
            translationX: Double,
            translationY: Double,
            translationZ: Double
        ): TransformationMatrix =
            Factory.convertToPublic(
                CoreTransformationMatrix.createWithQuaternionAndTranslation(
                    quaternionX,
                    quaternionY,
                    quaternionZ,
                    quaternionW,
                    translationX,
                    translationY,
                    translationZ
                )
            )!!
    }

    /**
     * Wraps an existing core matrix through the internal constructor. The wrapper holds no copies:
     * every quaternion and translation getter reads the core object on each call, and plus, minus
     * and the companion builders all return results made through this factory.
     */
    internal object Factory : WrappingFactory<CoreTransformationMatrix, TransformationMatrix>(
        ::TransformationMatrix
    )
}

/*
 * Pairs each core datum transformation type with one singleton public object, and Factory maps a
 * core value back to that singleton.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformationType

/**
 * The type of datum transformation.
 */
public sealed class DatumTransformationType(internal val coreDatumTransformationType: CoreDatumTransformationType) {
    /**
     * A geographic transformation.
     */
    public object GeographicTransformation : DatumTransformationType(
        CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION
    )

    /**
     * A horizontal vertical transformation.
     */
    public object HorizontalVerticalTransformation : DatumTransformationType(
        CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION
    )

    public object Factory {
        /**
         * This `when` has no else branch, so it compiles only while it covers every core value; a
         * new core value needs its own branch here.
         */
        public fun convertToPublic(coreDatumTransformationType: CoreDatumTransformationType): DatumTransformationType =
            when (coreDatumTransformationType) {
                CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION -> GeographicTransformation
                CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION -> HorizontalVerticalTransformation
            }
    }
}

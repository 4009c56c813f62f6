/*
 * Wraps a CoreLocalFeatureEdit and exposes its feature, edit time and operation. The feature and
 * the time are converted from the core object on first read and then cached in lateinit fields.
 * The operation is converted again on every read.
 */
package com.sytenix.data

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreLocalFeatureEdit
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * Describes the operations that have been made to a feature.
 */
public class LocalFeatureEdit {
    private lateinit var _feature: Feature

    /**
     * The modified Feature.
     */
    public val feature: Feature
        get() {
            if (!::_feature.isInitialized) {
                // If the conversion returns null, the !! throws NullPointerException before the
                // assignment. The field stays unset, so the next read tries the conversion again.
                _feature = Feature.Factory.convertToPublic(coreLocalFeatureEdit.feature)!!
            }
            return _feature
        }

    private lateinit var _editDateTime: Instant

    /**
     * The date the edit happened.
     */
    public val editDateTime: Instant
        get() {
            if (!::_editDateTime.isInitialized) {
                // This conversion runs once, and later reads return the cached Instant.
                _editDateTime = coreLocalFeatureEdit.editDateTime.instant
            }
            return _editDateTime
        }

    /**
     * The [EditOperation] used to modify the feature.
     */
    public val operation: EditOperation
        get() = EditOperation.Factory.convertToPublic(coreLocalFeatureEdit.operation)

    internal val coreLocalFeatureEdit: CoreLocalFeatureEdit

    internal constructor(coreLocalFeatureEdit: CoreLocalFeatureEdit) {
        this.coreLocalFeatureEdit = coreLocalFeatureEdit
    }

    internal object Factory : WrappingFactory<CoreLocalFeatureEdit, LocalFeatureEdit>(::LocalFeatureEdit)
}

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreEditorTrackingInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds the ArcGIS Feature Service editor tracking capabilities information of an ArcGIS Feature Service layer.
 * Includes whether editor tracking is enabled, as well as the properties describing what kind of
 * editing operations users are allowed to perform as well as what users are allowed to
 * perform operations on features that they have not created
 */
public class EditorTrackingInfo(internal val coreEditorTrackingInfo: CoreEditorTrackingInfo) {
    /**
     * Indicates whether anonymous users can delete features that anyone else has created.
     */
    public val allowAnonymousToDelete: Boolean
        get() = coreEditorTrackingInfo.allowAnonymousToDelete

    /**
     * Indicates whether anonymous users can update features that anyone else has created.
     */
    public val allowAnonymousToUpdate: Boolean
        get() = coreEditorTrackingInfo.allowAnonymousToUpdate

    /**
     * Indicates whether authenticated users can delete features that anyone else has
     * created.
     */
    public val allowOthersToDelete: Boolean
        get() = coreEditorTrackingInfo.allowOthersToDelete

    /**
     * Indicates whether authenticated users can update features that anyone else has
     * created.
     */
    public val allowOthersToUpdate: Boolean
        get() = coreEditorTrackingInfo.allowOthersToUpdate

    /**
     * Indicates whether editor tracking is enabled for an ArcGIS Feature Service.
     */
    public val editorTrackingEnabled: Boolean
        get() = coreEditorTrackingInfo.editorTrackingEnabled

    /**
     * Indicates whether ownership-based access control is enabled for an ArcGIS Feature Service.
     */
    public val ownershipBasedAccessControlEnabled: Boolean
        get() = coreEditorTrackingInfo.ownershipBasedAccessControlEnabled

    /**
     * Wraps a CoreEditorTrackingInfo through the primary constructor. The six flags are read
     * straight from the core object on each access. None is combined with another here, so
     * allowOthersToUpdate, for instance, is returned as it is even when editorTrackingEnabled is
     * false.
     */
    internal object Factory : WrappingFactory<CoreEditorTrackingInfo, EditorTrackingInfo>(::EditorTrackingInfo)
}

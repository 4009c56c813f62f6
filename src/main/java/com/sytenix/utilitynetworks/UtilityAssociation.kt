package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreUtilityAssociation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Representation of an association of some given [associationType]
 * between two [UtilityElement]'s.
 */
@Suppress("unused")
public class UtilityAssociation internal constructor(
    internal val coreUtilityAssociation: CoreUtilityAssociation
) {

    /**
     * lateinit works because the element is non-null once converted. It is filled on first read of
     * fromElement.
     */
    private lateinit var _fromElement: UtilityElement
    /**
     * Nullable because an association may have no geometry. A null result is never stored.
     */
    private var _geometry: Geometry? = null
    private lateinit var _toElement: UtilityElement

    /**
     * Gets the [UtilityAssociationType] of the [UtilityAssociation].
     */
    public val associationType: UtilityAssociationType
        get() = UtilityAssociationType.Factory.convertToPublic(coreUtilityAssociation.associationType)

    /**
     * Gets the fraction along the edge [UtilityElement] that this [UtilityAssociation] is located.
     */
    public val fractionAlongEdge: Double
        get() = coreUtilityAssociation.fractionAlongEdge

    /**
     * Gets the [UtilityElement] at the origin of the [UtilityAssociation]. Depending on the [associationType]
     * this may be an attachment or containment [UtilityElement].
     */
    public val fromElement: UtilityElement
        get() {
            // The isInitialized check makes the core element convert once per association wrapper.
            if (!::_fromElement.isInitialized) {
                // If the core element converts to null, !! throws and the field stays
                // uninitialized, so the next read tries again.
                _fromElement = UtilityElement.Factory.convertToPublic(coreUtilityAssociation.fromElement)!!
            }
            return _fromElement
        }

    /**
     * Gets the points geometry for the [UtilityAssociation].
     */
    public val geometry: Geometry?
        get() = _geometry ?: run {
            // A null geometry is not cached, so each read re-queries the core association until a
            // geometry is returned.
            Geometry.Factory.convertToPublic(coreUtilityAssociation.geometry)
                .also { _geometry = it }
        }

    /**
     * Gets the global ID of the underlying feature for the [UtilityAssociation] instance.
     */
    public val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreUtilityAssociation.globalId)!!

    /**
     * Gets a Boolean value for whether the containment association is visible.
     */
    public val isContainmentVisible: Boolean
        get() = coreUtilityAssociation.isContainmentVisible

    /**
     * Gets the [UtilityElement] at the destination of the attachment or containment [UtilityAssociation].
     */
    public val toElement: UtilityElement
        get() {
            // Same one-time conversion as fromElement, kept separately for the destination
            // element.
            if (!::_toElement.isInitialized) {
                // A null conversion throws here and leaves _toElement unset.
                _toElement = UtilityElement.Factory.convertToPublic(coreUtilityAssociation.toElement)!!
            }
            return _toElement
        }

    internal object Factory :
        WrappingFactory<CoreUtilityAssociation, UtilityAssociation>(::UtilityAssociation)
}

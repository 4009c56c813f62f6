package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTravelMode
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The TravelMode class contains information about a travel mode that is defined for a network
 * dataset of a portal/ArcGIS Server network service, which can be used to solve different types of network tasks.
 */
public class TravelMode internal constructor(internal val coreTravelMode: CoreTravelMode) {
    /**
     * Stays uninitialized until attributeParameterValues is first read, so creating a TravelMode
     * does no list wrapping.
     */
    private lateinit var _attributeParameterValues: MutableListImpl<AttributeParameterValue>

    /**
     * Returns the parameter values details for a travel mode.
     */
    public val attributeParameterValues: List<AttributeParameterValue>
        get() {
            // Wrapped once on first access, then reused
            if (!::_attributeParameterValues.isInitialized) {
                // Converted only once. Every later read returns this same instance instead of
                // converting the native list again.
                _attributeParameterValues = coreTravelMode.attributeParameterValues.convertToPublic()
            }
            return _attributeParameterValues
        }

    /**
     * The description of a travel mode.
     */
    public var description: String
        get() = coreTravelMode.description
        set(value) {
            // Written straight to the native object with no local copy, so the getter reads back
            // whatever the native side holds.
            coreTravelMode.description = value
        }

    /**
     * The distance-based cost attribute used for the network analysis service.
     */
    public var distanceAttributeName: String
        get() = coreTravelMode.distanceAttributeName
        set(value) {
            coreTravelMode.distanceAttributeName = value
        }

    /**
     * The property that is used for the impedance to solve this travel mode.
     */
    public var impedanceAttributeName: String
        get() = coreTravelMode.impedanceAttributeName
        set(value) {
            coreTravelMode.impedanceAttributeName = value
        }

    /**
     * The property that refers to the user-friendly name of the travel mode.
     */
    public var name: String
        get() = coreTravelMode.name
        set(value) {
            coreTravelMode.name = value
        }

    /**
     * The maximum offset between the output geometry and the true shape. Use it to
     * reduce the size of output geometry.
     */
    public var outputGeometryPrecision: Double
        get() = coreTravelMode.outputGeometryPrecision
        set(value) {
            coreTravelMode.outputGeometryPrecision = value
        }

    /**
     * Lazy cache that works like _attributeParameterValues and is filled on the first read of
     * restrictionAttributeNames.
     */
    private lateinit var _restrictionAttributeNames: MutableListImpl<String>

    /**
     * Returns the restriction attribute names used for the travel mode. A restriction attribute is a Boolean
     * property that specifies if travel is permitted along a network element.
     */
    public val restrictionAttributeNames: List<String>
        get() {
            // Wrapped once on first access, then reused
            if (!::_restrictionAttributeNames.isInitialized) {
                // After this assignment the native list is not read again through this property.
                _restrictionAttributeNames = coreTravelMode.restrictionAttributeNames.convertToPublic()
            }
            return _restrictionAttributeNames
        }

    /**
     * Returns the property that is used for the time to solve this travel mode.
     */
    public var timeAttributeName: String
        get() = coreTravelMode.timeAttributeName
        set(value) {
            coreTravelMode.timeAttributeName = value
        }

    /**
     * The type of the travel mode.
     */
    public var type: String
        get() = coreTravelMode.type
        set(value) {
            // This is a free-form string, not an enum, and any value is passed to the native
            // object unchanged.
            coreTravelMode.type = value
        }

    /**
     * The U-turn policy of a travel mode.
     */
    public var uTurnPolicy: UTurnPolicy
        get() = UTurnPolicy.Factory.convertToPublic(coreTravelMode.uTurnPolicy)
        set(value) {
            // Only the native enum is stored. The getter maps it back through UTurnPolicy.Factory,
            // so it always returns one of the UTurnPolicy singletons.
            coreTravelMode.uTurnPolicy = value.coreUTurnPolicy
        }

    /**
     * If a hierarchical network using this travel mode is created, this property notes whether
     * to use hierarchy cost priorities.
     */
    public var useHierarchy: Boolean
        get() = coreTravelMode.useHierarchy
        set(value) {
            coreTravelMode.useHierarchy = value
        }

    /**
     * Initializes a new TravelMode object.
     */
    public constructor() : this(CoreTravelMode())

    /**
     * Wraps native [CoreTravelMode] objects in [TravelMode] objects, for internal purposes only.
     */
    internal object Factory :
        WrappingFactory<CoreTravelMode, TravelMode>(::TravelMode)
}

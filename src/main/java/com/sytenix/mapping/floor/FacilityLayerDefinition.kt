package com.sytenix.mapping.floor

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFacilityLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * The layer definition of the feature layer with facility geometries.
 */
public class FacilityLayerDefinition(internal val coreFacilityLayerDefinition: CoreFacilityLayerDefinition) :
    JsonSerializable by JsonSerializableImpl(coreFacilityLayerDefinition) {

    /**
     * All four strings are handed to the core object. The getters read them back from the core,
     * and none are stored in this wrapper.
     */
    public constructor(layerId: String, facilityIdField: String, nameField: String, siteIdField: String) : this(CoreFacilityLayerDefinition(layerId, facilityIdField, nameField, siteIdField))

    /**
     * Gets the name of the field that is used as key for the facility id
     * relationship.
     */
    public val facilityIdField: String
        get() = coreFacilityLayerDefinition.facilityIdField

    /**
     * Gets the layer ID.
     */
    public val layerId: String
        get() = coreFacilityLayerDefinition.layerId

    /**
     * Gets the name of the field that is a name for the facility.
     */
    public val nameField: String
        get() = coreFacilityLayerDefinition.nameField

    /**
     * Gets the name of the field that is used as key for the site id relationship.
     */
    public val siteIdField: String
        get() = coreFacilityLayerDefinition.siteIdField

    /**
     * This wraps an existing core definition without copying its fields. `fromJsonOrNull` uses it.
     */
    public object Factory : WrappingFactory<CoreFacilityLayerDefinition, FacilityLayerDefinition>(::FacilityLayerDefinition)

    public companion object {

        /**
         * Creates a FacilityLayerDefinition object from its JSON string representation. Returns `null` if there is an error.
         * 
         * @param json the JSON representation
         * @return the FacilityLayerDefinition object, or null if it could not be deserialized
         */
        public fun fromJsonOrNull(json: String): FacilityLayerDefinition? = runCatching {
            // A parse error or a wrapping error becomes null, so no exception reaches the caller.
            Factory.convertToPublic(CoreFacilityLayerDefinition.fromJSON(json))
        }.getOrNull()
    }

    /**
     * Describes the unknown JSON from an object
     */
    internal val unknownJson: Map<String, Any> by lazy {
        // This is built once on first access, and later reads return the same map.
        coreFacilityLayerDefinition.unknownJSON.convertToPublic()
    }

    /**
     * Describes the unsupported JSON from an object
     */
    internal val unsupportedJson: Map<String, Any> by lazy {
        coreFacilityLayerDefinition.unsupportedJSON.convertToPublic()
    }
}

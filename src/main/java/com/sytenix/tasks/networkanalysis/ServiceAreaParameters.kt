package com.sytenix.tasks.networkanalysis

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreServiceAreaParameters
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Wraps a core object. Most properties read and write it directly on each access. Only
 * outputSpatialReference, startTime and travelMode keep a local copy.
 */
public class ServiceAreaParameters internal constructor(internal val coreServiceAreaParameters: CoreServiceAreaParameters) {
    
    /**
     * Names of any layer attribute that is being serviced from the source dataset.
     */
    public val accumulateAttributeNames: List<String> by lazy {
        // Built once on first access. Later reads return that same list rather than asking the
        // core object again.
        coreServiceAreaParameters.getAccumulateAttributeNames().convertToPublic()
    }
    
    /**
     * A list of one or more travel time or travel distance break values.
     */
    public val defaultImpedanceCutoffs: List<Double> by lazy {
        // Built once on first access, like accumulateAttributeNames. Later reads return that same
        // list.
        coreServiceAreaParameters.getDefaultImpedanceCutoffs().convertToPublic()
    }
    
    /**
     *
     * The shape of the generated service area polygon.
     */
    public var geometryAtCutoff: ServiceAreaPolygonCutoffGeometry
        get() = ServiceAreaPolygonCutoffGeometry.Factory.convertToPublic(coreServiceAreaParameters.getGeometryAtCutoff())
        set(value) {
            coreServiceAreaParameters.setGeometryAtCutoff(value.coreServiceAreaPolygonCutoffGeometry)
        }
    
    /**
     *
     * The shape of the generated service area polygon where two or more service areas overlap.
     */
    public var geometryAtOverlap: ServiceAreaOverlapGeometry
        get() = ServiceAreaOverlapGeometry.Factory.convertToPublic(coreServiceAreaParameters.getGeometryAtOverlap())
        set(value) {
            coreServiceAreaParameters.setGeometryAtOverlap(value.coreServiceAreaOverlapGeometry)
        }
    
    /**
     *
     * The output spatial reference of the result feature.
     */
    private var _outputSpatialReference: SpatialReference? = null
    /**
     * Cached wrapper. Once filled, the getter hands back the same instance and no longer consults
     * the core object.
     */
    public var outputSpatialReference: SpatialReference?
        get() {
            // The core value is fetched only while the cache is empty. A null result leaves the
            // cache empty, so every read queries again until a non-null value arrives.
            if (_outputSpatialReference == null) {
                _outputSpatialReference = SpatialReference.Factory.convertToPublic(coreServiceAreaParameters.getOutputSpatialReference())
            }
            return _outputSpatialReference
        }
        set(value) {
            // Caches the caller's own instance, so the next get returns exactly what was set.
            // Setting null clears the cache, and the next get re-reads from the core object.
            _outputSpatialReference = value
            coreServiceAreaParameters.setOutputSpatialReference(value?.coreSpatialReference)
        }
    
    /**
     *
     * The polygon buffer distance.
     */
    public var polygonBufferDistance: Double
        get() = coreServiceAreaParameters.getPolygonBufferDistance()
        set(value) {
            coreServiceAreaParameters.setPolygonBufferDistance(value)
        }
    
    /**
     *
     * The level of detail of the generated polygon.
     */
    public var polygonDetail: ServiceAreaPolygonDetail
        get() = ServiceAreaPolygonDetail.Factory.convertToPublic(coreServiceAreaParameters.getPolygonDetail())
        set(value) {
            coreServiceAreaParameters.setPolygonDetail(value.coreServiceAreaPolygonDetail)
        }
    
    /**
     *
     * Determines if the point barriers should be returned.
     */
    public var returnPointBarriers: Boolean
        get() = coreServiceAreaParameters.getReturnPointBarriers()
        set(value) {
            coreServiceAreaParameters.setReturnPointBarriers(value)
        }
    
    /**
     *
     * Determines if the polygon barriers should be returned.
     */
    public var returnPolygonBarriers: Boolean
        get() = coreServiceAreaParameters.getReturnPolygonBarriers()
        set(value) {
            coreServiceAreaParameters.setReturnPolygonBarriers(value)
        }
    
    /**
     *
     * Determines if the polygons should be returned.
     */
    public var returnPolygons: Boolean
        get() = coreServiceAreaParameters.getReturnPolygons()
        set(value) {
            coreServiceAreaParameters.setReturnPolygons(value)
        }
    
    /**
     *
     * Determines if the polyline barriers should be returned.
     */
    public var returnPolylineBarriers: Boolean
        get() = coreServiceAreaParameters.getReturnPolylineBarriers()
        set(value) {
            coreServiceAreaParameters.setReturnPolylineBarriers(value)
        }
    
    /**
     *
     * Determines if the polylines should be returned.
     */
    public var returnPolylines: Boolean
        get() = coreServiceAreaParameters.getReturnPolylines()
        set(value) {
            coreServiceAreaParameters.setReturnPolylines(value)
        }
    
    /**
     *
     * The time at which to start service area computation.
     */
    private var _startTime: Instant? = null
    /**
     * Same caching rule as outputSpatialReference: filled on first non-null read or by the setter.
     */
    public var startTime: Instant?
        get() {
            if (_startTime == null) {
                // A null core time stays null and is re-read on each access. A non-null one is
                // converted to an Instant once and kept.
                _startTime = coreServiceAreaParameters.getStartTime()?.instant
            }
            return _startTime
        }
        set(value) {
            // The local copy is updated together with the core value so both report the same time.
            // Null clears both.
            _startTime = value
            coreServiceAreaParameters.setStartTime(value?.coreDateTime)
        }
    
    /**
     *
     * The direction of travel of the service area from facilities.
     */
    public var travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreServiceAreaParameters.getTravelDirection())
        set(value) {
            coreServiceAreaParameters.setTravelDirection(value.coreTravelDirection)
        }
    
    /**
     *
     * Allows a travel mode to be set to define all the relevant travel settings in one setting.
     */
    private var _travelMode: TravelMode? = null
    /**
     * Cached like outputSpatialReference. After a set, reads return the same TravelMode instance
     * that was passed in.
     */
    public var travelMode: TravelMode?
        get() {
            if (_travelMode == null) {
                _travelMode = TravelMode.Factory.convertToPublic(coreServiceAreaParameters.getTravelMode())
            }
            return _travelMode
        }
        set(value) {
            _travelMode = value
            // Passing null clears the core travel mode and the cache. The next get then asks the
            // core object again.
            coreServiceAreaParameters.setTravelMode(value?.coreTravelMode)
        }
    
    /**
     *
     * Remove all the facilities of your request.
     */
    public fun clearFacilities() {
        coreServiceAreaParameters.clearFacilities()
    }
    
    /**
     *
     * Remove all the point barriers of your request.
     */
    public fun clearPointBarriers() {
        coreServiceAreaParameters.clearPointBarriers()
    }
    
    /**
     *
     * Remove all the polygon barriers of your request.
     */
    public fun clearPolygonBarriers() {
        coreServiceAreaParameters.clearPolygonBarriers()
    }
    
    /**
     *
     * Remove all the line barriers of your request.
     */
    public fun clearPolylineBarriers() {
        coreServiceAreaParameters.clearPolylineBarriers()
    }
    
    /**
     *
     * Create a copy of the service area parameters.
     */
    public fun clone(): ServiceAreaParameters {
        // The copy starts with empty caches, so its cached properties are read fresh from the
        // cloned core object. The !! throws NullPointerException if wrapping yields null.
        return Factory.convertToPublic(coreServiceAreaParameters.clone())!!
    }
    
    /**
     *
     * Returns a query expression corresponding to the input source name.
     */
    public fun getSearchWhereClause(sourceName: String): String {
        return coreServiceAreaParameters.getSearchWhereClause(sourceName)
    }
    
    /**
     * Sets facilities to use in the network analysis from a given feature table as well as query parameters
     * to define the selection of the features from the input feature table.
     *
     * @param featureTable an online or offline feature table
     * @param queryParameters the query parameters to define the features selection
     */
    public fun setFacilities(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        // Facilities are taken from the table rows selected by queryParameters rather than from an
        // in-memory list.
        coreServiceAreaParameters.setFacilitiesWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    
    }
    
    /**
     *
     * Sets the facilities your request will use.
     */
    public fun setFacilities(facilities: Iterable<ServiceAreaFacility>) {
        // The element type tag must match the item type so the core vector accepts
        // ServiceAreaFacility entries. An empty iterable gives an empty vector.
        coreServiceAreaParameters.setFacilities(facilities.createCoreVector(CoreElementType.SERVICEAREAFACILITY))
    }
    
    /**
     * Sets point barriers to use in the network analysis from a given feature table as well as query parameters
     * to define the selection of the features from the input feature table.
     *
     * @param featureTable an online or offline feature table
     * @param queryParameters the query parameters to define the features selection
     */
    public fun setPointBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreServiceAreaParameters.setPointBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }
    
    /**
     *
     * Sets the point barriers your request will use.
     */
    public fun setPointBarriers(pointBarriers: Iterable<PointBarrier>) {
        // Tag POINTBARRIER matches the PointBarrier items being converted.
        coreServiceAreaParameters.setPointBarriers(pointBarriers.createCoreVector(CoreElementType.POINTBARRIER))
    }
    
    /**
     * Sets polygon barriers to use in the network analysis from a given feature table as well as query parameters
     * to define the selection of the features from the input feature table.
     *
     * @param featureTable an online or offline feature table
     * @param queryParameters the query parameters to define the features selection
     */
    public fun setPolygonBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
        
        coreServiceAreaParameters.setPolygonBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }
    
    /**
     *
     * Sets the polygon barriers your request will use.
     */
    public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier>) {
        // Tag POLYGONBARRIER matches the PolygonBarrier items being converted.
        coreServiceAreaParameters.setPolygonBarriers(polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER))
    }
    
    /**
     * Sets polyline barriers to use in the network analysis from a given feature table as well as query parameters
     * to define the selection of the features from the input feature table.
     *
     * @param featureTable an online or offline feature table
     * @param queryParameters the query parameters to define the features selection
     */
    public fun setPolylineBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreServiceAreaParameters.setPolylineBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters
        )
    }
    
    /**
     *
     * Sets the line barriers your request will use.
     */
    public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier>) {
        // Tag POLYLINEBARRIER matches the PolylineBarrier items being converted.
        coreServiceAreaParameters.setPolylineBarriers(lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER))
    }
    
    /**
     *
     * Set a query expression corresponding to the input source name.
     */
    public fun setSearchWhereClause(sourceName: String, searchWhereClause: String) {
        // The clause is stored per sourceName and can be read back with getSearchWhereClause using
        // the same name.
        coreServiceAreaParameters.setSearchWhereClause(
            sourceName,
            searchWhereClause
        )
    }
    
    /**
     * Builds a ServiceAreaParameters around an existing core object through the internal
     * constructor.
     */
    public object Factory :
        WrappingFactory<CoreServiceAreaParameters, ServiceAreaParameters>(::ServiceAreaParameters)
}

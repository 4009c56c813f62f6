/*
 * Wraps a core trace configuration object and exposes each setting as a Kotlin property that reads
 * from and writes through to that object. Each nullable object setting keeps a private backing
 * field that caches its public wrapper: the first read converts the core value and stores it, and
 * later reads return the stored wrapper. Each setter updates the backing field first and then the
 * core field. List settings are read-only references built once from the core lists and then
 * reused, while Boolean settings keep no cache and go straight to the core object.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The Factory below uses this internal constructor to wrap an existing core object, and every
 * property then forwards to that one object.
 */
public class UtilityTraceConfiguration internal constructor(
    internal val coreUtilityTraceConfiguration: CoreUtilityTraceConfiguration
) {

    /**
     * Creates a new core configuration, so a new instance starts with whatever defaults that core
     * object holds.
     */
    public constructor() : this(
        coreUtilityTraceConfiguration = CoreUtilityTraceConfiguration()
    )

    /**
     * Cache for domainNetwork. It stays null until the first read or set.
     */
    private var _domainNetwork: UtilityDomainNetwork? = null

    public var domainNetwork: UtilityDomainNetwork?
        get() {
            // The elvis operator returns the cached wrapper when one is present; otherwise the
            // core value is converted and stored by also. If the conversion gives null, null is
            // stored, so the next read converts again.
            return _domainNetwork ?: UtilityDomainNetwork.Factory.convertToPublic(
                coreUtilityTraceConfiguration.domainNetwork
            ).also {
                _domainNetwork = it
            }
        }
        set(value) {
            // The cache is updated so later reads return this exact instance. Setting null clears
            // both fields, and the next read falls back to converting the core value.
            _domainNetwork = value
            coreUtilityTraceConfiguration.domainNetwork = value?.coreUtilityDomainNetwork
        }

    private var _filter: UtilityTraceFilter? = null

    public var filter: UtilityTraceFilter?
        get() {
            return _filter ?: UtilityTraceFilter.Factory.convertToPublic(
                coreUtilityTraceConfiguration.filter
            ).also {
                _filter = it
            }
        }
        set(value) {
            _filter = value
            coreUtilityTraceConfiguration.filter = value?.coreUtilityTraceFilter
        }

    /**
     * Holds the single list instance returned by functions. It is typed MutableListImpl, although
     * the property exposes only List.
     */
    private var _functions: MutableListImpl<UtilityTraceFunction>? = null

    public val functions: List<UtilityTraceFunction>
        get() {
            // The list is built from the core functions collection on the first read and reused
            // afterwards, so repeated reads return the same list object.
            return _functions ?: convertToPublic<UtilityTraceFunction>(
                coreUtilityTraceConfiguration.functions
            ).also {
                _functions = it
            }
        }

    /**
     * Boolean settings have no backing field: each get and set goes directly to the core object,
     * so they always show its current value.
     */
    public var allowIndeterminateFlow: Boolean
        get() {
            return coreUtilityTraceConfiguration.allowIndeterminateFlow
        }
        set(value) {
            coreUtilityTraceConfiguration.allowIndeterminateFlow = value
        }

    public var ignoreBarriersAtStartingPoints: Boolean
        get() {
            return coreUtilityTraceConfiguration.ignoreBarriersAtStartingPoints
        }
        set(value) {
            coreUtilityTraceConfiguration.ignoreBarriersAtStartingPoints = value
        }

    public var includeBarriers: Boolean
        get() {
            return coreUtilityTraceConfiguration.includeBarriers
        }
        set(value) {
            coreUtilityTraceConfiguration.includeBarriers = value
        }

    public var includeContainers: Boolean
        get() {
            return coreUtilityTraceConfiguration.includeContainers
        }
        set(value) {
            coreUtilityTraceConfiguration.includeContainers = value
        }

    public var includeContent: Boolean
        get() {
            return coreUtilityTraceConfiguration.includeContent
        }
        set(value) {
            coreUtilityTraceConfiguration.includeContent = value
        }

    public var includeIsolatedFeatures: Boolean
        get() {
            return coreUtilityTraceConfiguration.includeIsolatedFeatures
        }
        set(value) {
            coreUtilityTraceConfiguration.includeIsolatedFeatures = value
        }

    public var includeStructures: Boolean
        get() {
            return coreUtilityTraceConfiguration.includeStructures
        }
        set(value) {
            coreUtilityTraceConfiguration.includeStructures = value
        }

    public var includeUpToFirstSpatialContainer: Boolean
        get() {
            return coreUtilityTraceConfiguration.includeUpToFirstSpatialContainer
        }
        set(value) {
            coreUtilityTraceConfiguration.includeUpToFirstSpatialContainer = value
        }

    private var _outputAssetTypes: MutableListImpl<UtilityAssetType>? = null

    /**
     * Uses the same build-once pattern as functions, applied to the core outputAssetTypes
     * collection.
     */
    public val outputAssetTypes: List<UtilityAssetType>
        get() {
            return _outputAssetTypes ?: convertToPublic<UtilityAssetType>(
                coreUtilityTraceConfiguration.outputAssetTypes
            ).also {
                _outputAssetTypes = it
            }
        }

    private var _outputCondition: UtilityTraceCondition? = null

    public var outputCondition: UtilityTraceCondition?
        get() {
            // Cached the same way as domainNetwork, so a condition assigned here comes back as the
            // same instance on later reads.
            return _outputCondition ?: UtilityTraceCondition.Factory.convertToPublic(
                coreUtilityTraceConfiguration.outputCondition
            ).also {
                _outputCondition = it
            }
        }
        set(value) {
            _outputCondition = value
            coreUtilityTraceConfiguration.outputCondition = value?.coreUtilityTraceCondition
        }

    private var _propagators: MutableListImpl<UtilityPropagator>? = null

    /**
     * Built once from the core propagators collection and then reused, like functions.
     */
    public val propagators: List<UtilityPropagator>
        get() {
            return _propagators ?: convertToPublic<UtilityPropagator>(
                coreUtilityTraceConfiguration.propagators
            ).also {
                _propagators = it
            }
        }

    private var _shortestPathNetworkAttribute: UtilityNetworkAttribute? = null

    public var shortestPathNetworkAttribute: UtilityNetworkAttribute?
        get() {
            // Same cache-or-convert step as domainNetwork. A null conversion result is stored as
            // null and retried on the next read.
            return _shortestPathNetworkAttribute ?: UtilityNetworkAttribute.Factory
                .convertToPublic(
                    coreUtilityTraceConfiguration.shortestPathNetworkAttribute
                ).also {
                    _shortestPathNetworkAttribute = it
                }
        }
        set(value) {
            _shortestPathNetworkAttribute = value
            coreUtilityTraceConfiguration.shortestPathNetworkAttribute = value
                ?.coreUtilityNetworkAttribute
        }

    /**
     * sourceTier and targetTier each have their own cache even though both hold UtilityTier, so
     * setting one never changes the other's wrapper.
     */
    private var _sourceTier: UtilityTier? = null

    public var sourceTier: UtilityTier?
        get() {
            return _sourceTier ?: UtilityTier.Factory.convertToPublic(
                coreUtilityTraceConfiguration.sourceTier
            ).also {
                _sourceTier = it
            }
        }
        set(value) {
            _sourceTier = value
            coreUtilityTraceConfiguration.sourceTier = value?.coreUtilityTier
        }

    private var _targetTier: UtilityTier? = null

    public var targetTier: UtilityTier?
        get() {
            return _targetTier ?: UtilityTier.Factory.convertToPublic(
                coreUtilityTraceConfiguration.targetTier
            ).also {
                _targetTier = it
            }
        }
        set(value) {
            _targetTier = value
            coreUtilityTraceConfiguration.targetTier = value?.coreUtilityTier
        }

    private var _traversability: UtilityTraversability? = null

    /**
     * Cached like the other object settings: after traversability is set to a value, reads return
     * that value without asking the core object.
     */
    public var traversability: UtilityTraversability?
        get() {
            return _traversability ?: UtilityTraversability.Factory.convertToPublic(
                coreUtilityTraceConfiguration.traversability
            ).also {
                _traversability = it
            }
        }
        set(value) {
            _traversability = value
            coreUtilityTraceConfiguration.traversability = value?.coreUtilityTraversability
        }

    /**
     * Passes straight through to the core flag, like the other Boolean settings.
     */
    public var validateConsistency: Boolean
        get() {
            return coreUtilityTraceConfiguration.validateConsistency
        }
        set(value) {
            coreUtilityTraceConfiguration.validateConsistency = value
        }

    public var validateLocatability: Boolean
        get() {
            return coreUtilityTraceConfiguration.validateLocatability
        }
        set(value) {
            coreUtilityTraceConfiguration.validateLocatability = value
        }

    /**
     * Builds a wrapper around an existing core configuration through the internal constructor. A
     * new wrapper starts with empty caches, so its first reads convert from the core object.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityTraceConfiguration, UtilityTraceConfiguration>(
            ::UtilityTraceConfiguration)
}

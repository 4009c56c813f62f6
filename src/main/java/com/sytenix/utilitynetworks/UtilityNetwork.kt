package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.Geodatabase
import com.sytenix.data.ServiceGeodatabase
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNetwork
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import java.util.concurrent.CancellationException

public class UtilityNetwork internal constructor(
  internal val coreUtilityNetwork: CoreUtilityNetwork,
  addToCache: Boolean,
) : Loadable by LoadableImplWithCore(coreUtilityNetwork) {

  /**
   * The public constructors pass true so the factory can map this core object back to this same
   * wrapper later. The factory's own creation lambda forwards whatever flag it is given.
   */
  init {
    if (addToCache) {
      Factory.cache(coreUtilityNetwork, this)
    }
  }

  /**
   * The Utility Network definition. The definition represents a repository of all the configuration information.
   *
   * @see [UtilityNetworkDefinition]
   */
  public val definition: UtilityNetworkDefinition
    get() = _definition ?: UtilityNetworkDefinition.Factory
      .convertToPublic(coreUtilityNetwork.definition)
      .also {
        // The first converted wrapper is kept, so repeated reads return the same instance and do
        // not convert again.
        _definition = it
      }
  private var _definition: UtilityNetworkDefinition? = null

  /**
   * The Geodatabase containing all the local features and rules participating in the utility network.
   */
  public val geodatabase: Geodatabase?
    get() = _geodatabase ?: Geodatabase.Factory
      .convertToPublic(coreUtilityNetwork.geodatabase)
      .also {
        // A null result is cached as null, so later reads query the core again until a geodatabase
        // exists. Once a non-null wrapper is stored, it is returned every time.
        _geodatabase = it
      }
  private var _geodatabase: Geodatabase? = null

  /**
   * The name of the Utility Network.
   */
  public val name: String
    get() = coreUtilityNetwork.name

  /** The service Geodatabase hosting the utility network. */
  public val serviceGeodatabase: ServiceGeodatabase?
    get() = _serviceGeodatabase ?: ServiceGeodatabase.Factory
      .convertToPublic(coreUtilityNetwork.serviceGeodatabase)
      .also {
        // A null result is not memoized, so each read asks the core again until a service
        // geodatabase is present.
        _serviceGeodatabase = it
      }
  private var _serviceGeodatabase: ServiceGeodatabase? = null

  /**
   * The URI of the Utility Network, which represents the URI of the feature server.
   */
  public val uri: String?
    get() = coreUtilityNetwork.uri

  /**
   * Creates a Utility Network.
   *
   * @param uri The URI of the utility network.
   */
  public constructor(uri: String) : this(CoreUtilityNetwork(uri), true)

  /**
   * Creates a Utility Network.
   *
   * @param uri The URI of the utility network.
   * @param map The [ArcGISMap] object containing the utility network layer to which to connect this object.
   */
  public constructor(uri: String, map: ArcGISMap) : this(CoreUtilityNetwork(uri, map.coreMap), true)

  /**
   * Gets features for multiple [UtilityElement] objects.
   *
   * @param elements The [UtilityElement] objects to get the features for.
   *
   * @see ArcGISFeature
   */
  public suspend fun getFeaturesForElements(elements: Iterable<UtilityElement>): Result<List<ArcGISFeature>> {
    // runCatching catches every Throwable, including the CancellationException thrown when the
    // calling coroutine is cancelled during await, so the check below has to rethrow it. A null
    // task wrapper hits the !! and comes back as a failed Result, not a thrown exception.
    val result: Result<List<ArcGISFeature>> = runCatching {
      CoreTaskWrapper.Factory
        .convertToPublic(coreUtilityNetwork.getFeaturesForElements(elements.createCoreVector(CoreElementType.UTILITYELEMENT)))!!
        .await { coreElement -> coreElement.valueAsArray.convertToPublic() }
    }
    // Cancellation is propagated to the caller instead of being returned as a failure.
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  /**
   * A utility network allows for many Named Trace Configurations, which describe different trace types
   * and different configurations for operating on those trace types. This query operation allows retrieving all
   * named trace types configured in the current network matching the query parameters.
   *
   * @param queryParameters A [UtilityNamedTraceConfigurationQueryParameters] object used to define the Named Trace configuration search criteria
   */
  public suspend fun queryNamedTraceConfigurations(queryParameters: UtilityNamedTraceConfigurationQueryParameters? = null):
    Result<List<UtilityNamedTraceConfiguration>> {
    val result: Result<List<UtilityNamedTraceConfiguration>> = runCatching {
      CoreTaskWrapper.Factory
        .convertToPublic(coreUtilityNetwork.queryNamedTraceConfigurations(queryParameters?.coreUtilityNamedTraceConfigurationQueryParameters))!!
        .await { coreElement -> coreElement.valueAsArray.convertToPublic() }
    }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  /**
   * Performs a [UtilityTraceParameters] trace on the utility network.
   *
   * @param traceParameters a [UtilityTraceParameters] object containing parameters for the trace
   *
   * @returns A list of [UtilityTraceResult] results.
   * @see com.sytenix.utilitynetworks.UtilityTraceParameters
   */
  public suspend fun trace(traceParameters: UtilityTraceParameters): Result<List<UtilityTraceResult>> {
    val result: Result<List<UtilityTraceResult>> = runCatching {
      CoreTaskWrapper.Factory
        .convertToPublic(coreUtilityNetwork.trace(traceParameters.coreUtilityTraceParameters))!!
        .await { coreElement -> coreElement.valueAsArray.convertToPublic() }
    }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  /**
   * Creates an element from an [ArcGISFeature] and a [UtilityTerminal]. An element can be passed into [trace] to specify starting locations.
   *
   * @param arcGISFeature the [ArcGISFeature] from which the element will be created
   * @param terminal the [UtilityTerminal] for the element or `null` if it's either not a junction feature or it is but the starting
   * location is to be set as a whole element (and not one terminal)
   * @return the utility element or `null` if the element could not be created
   * @see ArcGISFeature
   * @see UtilityTerminal
   */
  public fun createElementOrNull(arcGISFeature: ArcGISFeature, terminal: UtilityTerminal? = null): UtilityElement? {
    return try {
      // A null terminal selects the whole-element core call rather than passing null through to
      // the terminal variant.
      if (terminal != null) {
        UtilityElement.Factory.convertToPublic(
          coreUtilityNetwork.createElementWithArcGISFeatureAndTerminal(arcGISFeature.coreArcGISFeature, terminal.coreUtilityTerminal)
        )!!
      } else {
        UtilityElement.Factory.convertToPublic(
          coreUtilityNetwork.createElementWithArcGISFeature(arcGISFeature.coreArcGISFeature)
        )!!
      }
    } catch (e: Throwable) {
      // Any Throwable becomes null, including the NullPointerException from !! when the factory
      // returns no wrapper, so callers cannot tell a rejected feature from any other failure.
      null
    }
  }

  /**
   * Creates an element from a [UtilityAssetType], a global id and a [UtilityTerminal]. An element can be passed into [trace] to specify starting locations.
   *
   * @param assetType  the [UtilityAssetType] of the element
   * @param globalId the globalId of the element
   * @param terminal the [UtilityTerminal] for the element or `null` if it's either not a junction feature or it is but the starting
   * location is to be set as a whole element (and not one terminal)
   * @return the utility element or `null` if the element could not be created
   * @see UtilityAssetType
   * @see UtilityTerminal
   */
  public fun createElementOrNull(assetType: UtilityAssetType, globalId: Guid, terminal: UtilityTerminal? = null): UtilityElement? {
    return try {
      // With no terminal, the element covers the whole asset identified by the asset type and
      // global id.
      if (terminal != null) {
        UtilityElement.Factory.convertToPublic(
          coreUtilityNetwork.createElementWithAssetTypeAndTerminal(assetType.coreUtilityAssetType, globalId.coreGuid, terminal.coreUtilityTerminal)
        )!!
      } else {
        UtilityElement.Factory.convertToPublic(
          coreUtilityNetwork.createElementWithAssetType(assetType.coreUtilityAssetType, globalId.coreGuid)
        )!!
      }
    } catch (e: Throwable) {
      // As with the feature overload, every failure, including a null wrapper hitting !!, is
      // reported only as a null element.
      null
    }
  }

  /**
   * Gets associations in the utility network according to an extent and association type.
   *
   * @param extent an [Envelope] defining associations
   * @param type an association type, or null to not filter by type.
   * @return A list of the utility associations contained within the [extent].
   * @see Envelope
   * @see UtilityAssociation
   * @see UtilityAssociationType
   */
  public suspend fun getAssociations(extent: Envelope, type: UtilityAssociationType? = null): Result<List<UtilityAssociation>> {
    val result: Result<List<UtilityAssociation>> = runCatching {
      // A null type selects the unfiltered core call, so associations of every type inside the
      // extent are returned.
      val wrapper = if (type != null) {
        CoreTaskWrapper.Factory.convertToPublic(
          coreUtilityNetwork.getAssociationsWithEnvelopeAndAssociationType(extent.coreEnvelope, type.coreUtilityAssociationType)
        )!!
      } else {
        CoreTaskWrapper.Factory.convertToPublic(coreUtilityNetwork.getAssociationsWithEnvelope(extent.coreEnvelope))!!
      }
      // Each element of the core result array is converted to its public wrapper before the list
      // is returned.
      wrapper.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
    }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  /**
   * Gets the associations for a particular utility element
   * according to a particular association type.
   *
   * @param element The particular utility element that will be the source of the resulting associations.
   * @param type The type of associations to return, or `null` to not filter by type.
   *
   * @return A list of the utility associations based on the utility element and the association type.
   *
   * @see com.sytenix.utilitynetworks.UtilityElement
   * @see com.sytenix.utilitynetworks.UtilityAssociationType
   * @see com.sytenix.utilitynetworks.UtilityAssociation
   */
  public suspend fun getAssociations(element: UtilityElement, type: UtilityAssociationType? = null): Result<List<UtilityAssociation>> {
    val result: Result<List<UtilityAssociation>> = runCatching {
      // A null type selects the unfiltered core call, so every association of the element is
      // returned regardless of type.
      val wrapper = if (type != null) {
        CoreTaskWrapper.Factory.convertToPublic(
          coreUtilityNetwork.getAssociationsWithAssociationType(element.coreUtilityElement, type.coreUtilityAssociationType)
        )!!
      } else {
        CoreTaskWrapper.Factory.convertToPublic(coreUtilityNetwork.getAssociations(element.coreUtilityElement))!!
      }
      wrapper.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
    }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    return result
  }

  /**
   * Wraps core utility network objects coming back from the core. The lambda forwards the cache
   * flag, so a wrapper built here may also register itself in init.
   */
  public object Factory : WrapperCachingFactory<CoreUtilityNetwork, UtilityNetwork>(
    { coreUtilityNetwork, addToCache -> UtilityNetwork(coreUtilityNetwork, addToCache) }
  )
}

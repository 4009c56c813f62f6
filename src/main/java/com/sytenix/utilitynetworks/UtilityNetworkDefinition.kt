package com.sytenix.utilitynetworks

import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNetworkDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.StateFlow

/**
 * Contains the meta information for a utility network.
 */
public class UtilityNetworkDefinition internal constructor(
    internal val coreUtilityNetworkDefinition: CoreUtilityNetworkDefinition
) {
    internal object Factory : WrappingFactory<CoreUtilityNetworkDefinition, UtilityNetworkDefinition>(
        ::UtilityNetworkDefinition
    )

    /**
     * Filled on the first read of capabilities and reused afterwards, so later reads return the
     * same wrapper.
     */
    private var _capabilities: UtilityNetworkCapabilities? = null

    /**
     * The set of capabilities supported by the utility network.
     */
    public val capabilities: UtilityNetworkCapabilities
        get() = _capabilities ?: UtilityNetworkCapabilities.Factory.convertToPublic(
            coreUtilityNetworkDefinition.getCapabilities()
        )!!.also { _capabilities = it }

    /**
     * The categories defined in the utility network.
     */
    public val categories: List<UtilityCategory>
        get() = coreUtilityNetworkDefinition.getCategories().convertToPublic()

    /**
     * The domain networks defined in the utility network.
     */
    public val domainNetworks: List<UtilityDomainNetwork>
        get() = coreUtilityNetworkDefinition.getDomainNetworks().convertToPublic()

    /**
     * Cached like capabilities. The !! throws NullPointerException if the core definition returns
     * no extent.
     */
    private var _extent: Envelope? = null

    /**
     * The spatial extent of the utility network.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreUtilityNetworkDefinition.getExtent())!!
            .also { _extent = it }

    /**
     * The network attributes defined in the utility network.
     */
    public val networkAttributes: List<UtilityNetworkAttribute>
        get() = coreUtilityNetworkDefinition.getNetworkAttributes().convertToPublic()

    /**
     * Created once so every caller shares the same StateFlow. List properties such as categories
     * or domainNetworks instead build a new list on each read.
     */
    private var _networkSources: StateFlow<List<UtilityNetworkSource>>? = null

    /**
     * The network sources defined in the utility network.
     */
    public val networkSources: StateFlow<List<UtilityNetworkSource>>
        get() = _networkSources ?: ObservableListFlow<UtilityNetworkSource>(
            coreUtilityNetworkDefinition.getNetworkSources()
        ).also { _networkSources = it }

    /**
     * @suppress
     * */  // hide from API docs
    public val schemaVersion: Int
        get() = coreUtilityNetworkDefinition.getSchemaVersion()

    /**
     * The terminal configurations defined in the utility network.
     */
    public val terminalConfigurations: List<UtilityTerminalConfiguration>
        get() = coreUtilityNetworkDefinition.getTerminalConfigurations().convertToPublic()

    /**
     * Get a domain network by name.
     *
     * @param domainNetworkName The domain network name.
     * @return The UtilityNetworkDomain or null if it cannot be found.
     */
    public fun getDomainNetwork(domainNetworkName: String): UtilityDomainNetwork? {
        // The result is not asserted with !!, so a name the core cannot find comes back as null
        // instead of throwing.
        return UtilityDomainNetwork.Factory.convertToPublic(
            coreUtilityNetworkDefinition.getDomainNetwork(
                domainNetworkName
            )
        )
    }

    /**
     * Get a network attribute by name.
     *
     * @param networkAttributeName The network attribute name.
     * @return The UtilityNetworkAttribute or null if it cannot be found.
     */
    public fun getNetworkAttribute(networkAttributeName: String): UtilityNetworkAttribute? {
        return UtilityNetworkAttribute.Factory.convertToPublic(
            coreUtilityNetworkDefinition.getNetworkAttribute(
                networkAttributeName
            )
        )
    }

    /**
     * Get a network source by name.
     *
     * @param networkSourceName The network source name.
     * @return The UtilityNetworkSource or null if it cannot be found.
     */
    public fun getNetworkSource(networkSourceName: String): UtilityNetworkSource? {
        return UtilityNetworkSource.Factory.convertToPublic(
            coreUtilityNetworkDefinition.getNetworkSource(
                networkSourceName
            )
        )
    }

    /**
     * Gets the rules defined in the utility network for the given asset types.
     *
     * @param assetTypes A list of asset types.
     * @return The UtilityNetworkRules.
     */
    public suspend fun getRules(assetTypes: Iterable<UtilityAssetType>): Result<List<UtilityRule>> {
        // runCatching turns core failures into Result.failure. Cancellation is rethrown in
        // onFailure, so the calling coroutine still cancels instead of getting a failed Result.
        return runCatching {
            // The !! asserts that the core always returns a task. await suspends until that task
            // completes.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetworkDefinition.getRulesAsync(assetTypes.createCoreVector(CoreElementType.UTILITYASSETTYPE))
            )!!.await {
                // Converts the task's array result into the public list of rules.
                it.valueAsArray.convertToPublic<Any?>()
            }
        }.onFailure { if (it is CancellationException) throw it }
    }
}

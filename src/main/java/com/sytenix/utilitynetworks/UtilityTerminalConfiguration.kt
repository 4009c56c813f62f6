package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTerminalConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a grouping of utility terminals.
 */
public class UtilityTerminalConfiguration internal constructor(
    internal val coreUtilityTerminalConfiguration: CoreUtilityTerminalConfiguration) {

    /**
     * The valid terminal configuration paths supported by the terminal configuration.
     */
    public val configurationPaths: List<UtilityTerminalConfigurationPath>
        get() = coreUtilityTerminalConfiguration.configurationPaths.convertToPublic()

    // cached default configuration path
    private var _defaultConfigurationPath: UtilityTerminalConfigurationPath?=null

    /**
     * The default terminal configuration path.
     */
    public val defaultConfigurationPath: UtilityTerminalConfigurationPath?
        get() {
           // The default path is converted once and kept. If the factory returns null, nothing is
           // stored and the conversion repeats on each read. The other properties, including the
           // configurationPaths and terminals lists, are converted on every read.
           return if(_defaultConfigurationPath == null) {
               _defaultConfigurationPath = UtilityTerminalConfigurationPath.Factory.convertToPublic(coreUtilityTerminalConfiguration.defaultConfigurationPath)
                _defaultConfigurationPath
            }else{
               _defaultConfigurationPath
           }

        }

    /**
     * The directionality of junction-edge and junction at the junction.
     */
    public val directionality: UtilityTerminalDirectionality
        get() = UtilityTerminalDirectionality.Factory.convertToPublic(coreUtilityTerminalConfiguration.directionality)

    /**
     * The name of the terminal configuration.
     */
    public val name: String
        get() = coreUtilityTerminalConfiguration.name

    /**
     * The unique ID of the terminal configuration.
     */
    public val terminalConfigurationId: Int
        get() = coreUtilityTerminalConfiguration.terminalConfigurationId

    /**
     * The utility terminals.
     */
    public val terminals: List<UtilityTerminal>
        get() = coreUtilityTerminalConfiguration.terminals.convertToPublic()

    /**
     * Builds a configuration wrapper from a core configuration through the constructor reference.
     */
    public object Factory : WrappingFactory<CoreUtilityTerminalConfiguration, UtilityTerminalConfiguration>(
        ::UtilityTerminalConfiguration
    )
}

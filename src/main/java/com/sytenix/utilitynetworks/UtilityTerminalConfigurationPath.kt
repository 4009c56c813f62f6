package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTerminalConfigurationPath
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a logical path through a utility terminal configuration.
 */
public class UtilityTerminalConfigurationPath internal constructor(
    internal val coreUtilityTerminalConfigurationPath: CoreUtilityTerminalConfigurationPath) {

    /**
     * The description of the terminal configuration path.
     */
    public val description: String
        get() = coreUtilityTerminalConfigurationPath.description

    /**
     * The name of the terminal configuration path.
     */
    public val name: String
        get() = coreUtilityTerminalConfigurationPath.name

    /**
     * The paths between terminals that are valid for the configuration path.
     */
    public val terminalPaths: List<UtilityTerminalPath>
        get() = coreUtilityTerminalConfigurationPath.terminalPaths.convertToPublic()

    /**
     * This class stores no converted values. Every property, including terminalPaths, reads
     * through to the core path on each access.
     */
    public object Factory : WrappingFactory<CoreUtilityTerminalConfigurationPath, UtilityTerminalConfigurationPath>(
        ::UtilityTerminalConfigurationPath
    )
}

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminalPath
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a logical path between two terminals that belong to a utility terminal configuration.
 */
public class UtilityTerminalPath internal constructor(internal val coreUtilityTerminalPath: CoreUtilityTerminalPath
) {

    // cached from terminal
   private var _fromTerminal:UtilityTerminal?=null

    /**
     * The source terminal.
     */
    public val fromTerminal: UtilityTerminal
        get() {
            // The terminal is converted once and kept. The `!!` turns a null from the factory into
            // an exception, so the property never returns null.
            return if (_fromTerminal == null) {
                _fromTerminal = UtilityTerminal.Factory.convertToPublic(coreUtilityTerminalPath.fromTerminal)
                    _fromTerminal!!
            } else _fromTerminal!!
        }

    // cached to terminal
    private var _toTerminal:UtilityTerminal? = null

    /**
     * The destination terminal.
     */
    public val toTerminal: UtilityTerminal
        get() =
            if(_toTerminal == null) {
                // Same once-only conversion as fromTerminal. The terminal goes through
                // UtilityTerminal.Factory, the caching factory.
                _toTerminal =UtilityTerminal.Factory.convertToPublic(coreUtilityTerminalPath.toTerminal)
                _toTerminal!!
            }else {
                _toTerminal!!
            }

    public object Factory : WrappingFactory<CoreUtilityTerminalPath, UtilityTerminalPath>(
        ::UtilityTerminalPath
    )
}

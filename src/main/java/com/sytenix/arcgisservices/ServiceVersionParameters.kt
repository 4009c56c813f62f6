package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceVersionParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Parameters used for creating a named service version.
 */
public class ServiceVersionParameters internal constructor(internal val coreServiceVersionParameters: CoreServiceVersionParameters) {

    /**
     * The default access level for users who are not the owner of the version.
     */
    public var access: VersionAccess
        get() = VersionAccess.Factory.convertToPublic(coreServiceVersionParameters.access)
        set(value) {
            // Setters write straight to the core object and getters read it back, so this wrapper
            // keeps no local state that could drift from the core.
            coreServiceVersionParameters.access = value.coreVersionAccess
        }

    /**
     * The description of the version.
     */
    public var description: String
        get() = coreServiceVersionParameters.description
        set(value) {
            coreServiceVersionParameters.description = value
        }

    /**
     * The name of the version.
     */
    public var name: String
        get() = coreServiceVersionParameters.name
        set(value) {
            coreServiceVersionParameters.name = value
        }

    /**
     * Creates new service version parameters.
     */
    public constructor() : this(CoreServiceVersionParameters())

    /**
     * Used to wrap a core object that already exists. The public no-argument constructor creates a
     * fresh core object instead.
     */
    internal object Factory : WrappingFactory<CoreServiceVersionParameters, ServiceVersionParameters>(::ServiceVersionParameters)
}

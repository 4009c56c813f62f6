package com.sytenix.arcgisservices

import com.sytenix.Guid
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreServiceVersionInfo
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * Information about a feature service geodatabase version.
 */
public class ServiceVersionInfo internal constructor(internal val coreServiceVersionInfo: CoreServiceVersionInfo) {

    /**
     * The default access level for users who are not the owner of the version.
     */
    public val access: VersionAccess
        get() = VersionAccess.Factory.convertToPublic(coreServiceVersionInfo.access)

    /**
     * The common ancestor date of the version.
     */
    private var _commonAncestorDate: Instant? = null
    /**
     * The Instant is cached after the first non-null read. When the core date is null, the chain
     * yields null, nothing sticks in the cache, and each access asks the core again. The other
     * date properties work the same way.
     */
    public val commonAncestorDate: Instant?
        get() = _commonAncestorDate ?: coreServiceVersionInfo.commonAncestorDate?.instant.also {
            _commonAncestorDate = it
        }

    /**
     * The creation date of the version.
     */
    private var _creationDate: Instant? = null
    public val creationDate: Instant?
        get() = _creationDate ?: coreServiceVersionInfo.creationDate?.instant.also {
            _creationDate = it
        }

    /**
     * The description of the version.
     */
    public val description: String
        get() = coreServiceVersionInfo.description

    /**
     * The evaluation date of the version.
     */
    private var _evaluationDate: Instant? = null
    public val evaluationDate: Instant?
        get() = _evaluationDate ?: coreServiceVersionInfo.evaluationDate?.instant.also {
            _evaluationDate = it
        }

    /**
     * Indicates if the version owner is the current user.
     */
    public val isOwner: Boolean
        get() = coreServiceVersionInfo.isOwner

    /**
     * The last modified date of the version.
     */
    private var _modifiedDate: Instant? = null
    public val modifiedDate: Instant?
        get() = _modifiedDate ?: coreServiceVersionInfo.modifiedDate?.instant.also {
            _modifiedDate = it
        }

    /**
     * The name of the version.
     */
    public val name: String
        get() = coreServiceVersionInfo.name

    /**
     * The last date that the version was reconciled with its parent version.
     */
    private var _reconcileDate: Instant? = null
    public val reconcileDate: Instant?
        get() = _reconcileDate ?: coreServiceVersionInfo.reconcileDate?.instant.also {
            _reconcileDate = it
        }

    /**
     * The globally unique identifier for the version.
     */
    public val versionId: Guid
        get() = Guid.Factory.convertToPublic(coreServiceVersionInfo.versionId)

    /**
     * Only the date fields are cached. Access, description, name, isOwner and versionId are read
     * from the core on every call, and versionId is converted anew each time.
     */
    internal object Factory : WrappingFactory<CoreServiceVersionInfo, ServiceVersionInfo>(::ServiceVersionInfo)
}

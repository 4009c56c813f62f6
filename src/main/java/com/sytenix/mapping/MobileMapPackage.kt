package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileMapPackage
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geocode.LocatorTask
import java.util.concurrent.CancellationException

/**
 * Represents a mobile map package (.mmpk file).
 */
public class MobileMapPackage internal constructor(
    internal val coreMobileMapPackage: CoreMobileMapPackage
) : Loadable by LoadableImplWithCore(coreMobileMapPackage) {

    /**
     * Creator for Kotlin.
     *
     * @param path The path to a directory or file containing mobile map package data.
     */
    public constructor(path: String) : this(CoreMobileMapPackage(path))

    /**
     * Cached [Expiration], fetched from [coreMobileMapPackage] on the first call to [expiration].
     */
    private var _expiration: Expiration? = null

    /**
     * Gets the expiration settings of the MobileMapPackage.
     */
    public val expiration: Expiration?
        get() {
            // A null result is not cached. A package without expiration settings queries the core
            // on every read, while a non-null value is fetched once and then reused.
            if (_expiration == null) {
                _expiration = Expiration.Factory.convertToPublic(coreMobileMapPackage.getExpiration())
            }
            return _expiration
        }

    /**
     * Cached [Item], fetched from [coreMobileMapPackage] on the first call to [item].
     */
    private var _item: Item? = null

    /**
     * Gets the Portal [Item] that defines the MobileMapPackage if applicable.
     * Returns null otherwise.
     */
    public val item: Item?
        get() {
            // If the core has no item, null is returned and the lookup repeats on each access.
            // After a non-null item is stored, this instance keeps returning that same wrapper.
            if (_item == null) {
                _item = Item.Factory.convertToPublic(coreMobileMapPackage.getItem())
            }
            return _item
        }

    /**
     * Cached [LocatorTask], fetched from [coreMobileMapPackage] on the first call to [locatorTask].
     */
    private var _locatorTask: LocatorTask? = null

    /**
     * The LocatorTask of the mobile map package, if any.
     */
    public val locatorTask: LocatorTask?
        get() {
            // A package without a locator re-queries the core on every call. Once found, the same
            // LocatorTask wrapper is returned for the lifetime of this object.
            if (_locatorTask == null) {
                _locatorTask = LocatorTask.Factory.convertToPublic(coreMobileMapPackage.getLocatorTask())
            }
            return _locatorTask
        }

    /**
     * Represents the SyteNix included in the MobileMapPackage.
     */
    public val maps: List<ArcGISMap>
        get() = coreMobileMapPackage.getMaps().convertToPublic()

    /**
     * The path of the mobile map package.
     */
    public val path: String
        get() = coreMobileMapPackage.getPath()

    /**
     * The version of the mobile map package.
     */
    public val version: String
        get() = coreMobileMapPackage.getVersion()

    /**
     * Closes the mobile map package.
     */
    public fun close() {
        coreMobileMapPackage.close()
    }

    /**
     * unpack lives here because it works from a file path and needs no loaded package instance.
     */
    public companion object {

        /**
         * Asynchronously unpacks a stored mobile map package.
         * @param mobileMapPackageFilePath The path to a file containing mobile map package data (.mmpk).
         * @param outputDirectory The path to the desired output location of the mobile map package data.
         * Returns a failed [Result] if the asynchronous operation fails; cancellation is rethrown.
         */
        public suspend fun unpack(
            mobileMapPackageFilePath: String?,
            outputDirectory: String?
        ): Result<Unit> = runCatching {
            // Both paths are passed to the core unchecked, including nulls. Errors surface as a
            // failed Result, and cancellation is rethrown rather than wrapped.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreMobileMapPackage.unpackAsync(mobileMapPackageFilePath, outputDirectory)
            )!!.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Factory that produces [MobileMapPackage] objects.
     */
    internal object Factory : WrappingFactory<CoreMobileMapPackage, MobileMapPackage>(
        ::MobileMapPackage
    )
}

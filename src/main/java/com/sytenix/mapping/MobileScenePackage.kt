package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileScenePackage
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geocode.LocatorTask
import java.util.concurrent.CancellationException

/**
 * A mobile scene package (.mspk) file contains a scene and any associated offline assets needed to
 * display the scene (basemaps, elevation surfaces, operational layers) in the ArcGIS Runtime SDKs.
 *
 * After a mobile scene package has been unpacked, use [scenes](scenes) to load the scene for display
 * in the Runtime.
 */
public class MobileScenePackage internal constructor(
    internal val coreMobileScenePackage: CoreMobileScenePackage
) : Loadable by LoadableImplWithCore(coreMobileScenePackage) {

    /**
     * Caches the wrapped value after the first read that yields one. While it is still null, each
     * read asks the core object again.
     */
    private var _expiration: Expiration? = null

    /**
     * The expiration information of a package marked for transient use. If there is currently no
     * expiration set for the package, Expiration.hasExpiration will be false. Expiration can only
     * be set by the scene package creator.
     *
     * Example:
     *
     * ```
     * mobileScenePackage.load().onSuccess {
     *     when {
     *         mobileScenePackage.expiration?.hasExpired == true -> {
     *             // Issue reminder
     *         }
     *         else -> {
     *             // Calculate how soon the package will expire
     *             val timespan = mobileScenePackage.expiration?.timeRemaining
     *         }
     *     }
     * }
     * ```
     */
    public val expiration: Expiration?
        get() = _expiration ?: run {
            // A null result is not kept, so reads before `load` completes can still pick up the
            // expiration later. A non-null result is kept, and later reads return that same
            // instance.
            Expiration.Factory.convertToPublic(coreMobileScenePackage.expiration).also { _expiration = it }
        }

    private var _item: Item? = null

    /**
     * Returns the associated portal item if this package was downloaded from a portal item,
     * else null. Item can only be set by the scene package creator.
     */
    public val item: Item?
        get() = _item ?: run {
            // Follows the same rule as expiration: only a non-null item is cached, and a null
            // result is looked up again on the next read.
            Item.Factory.convertToPublic(coreMobileScenePackage.item).also { _item = it }
        }

    private var _locatorTask: LocatorTask? = null

    /**
     * Locator task for this mobile scene package, otherwise null. The locator task can be used
     * for geocoding. For locator tasks bundled with the package, the [LocatorTask.load] method
     * should be called, which sets the local path to the task data (.loc).
     */
    public val locatorTask: LocatorTask?
        get() = _locatorTask ?: run {
            // Only a non-null task is cached, so every caller sees the same `LocatorTask` instance
            // and its load state.
            LocatorTask.Factory.convertToPublic(coreMobileScenePackage.locatorTask).also { _locatorTask = it }
        }

    /**
     * The absolute file path to the scene package file (.mspk).
     */
    public val path: String
        get() = coreMobileScenePackage.path

    /**
     * The list of scenes contained in the scene package. Call [load] on an individual scene to
     * ensure it has [LoadStatus.Loaded].
     *
     * Example:
     *
     * ```
     * mobileScenePackage.load().onSuccess {
     *     mobileScenePackage.scenes.forEach { scene ->
     *         // Load scene and add to app interface
     *         scene.load().onSuccess {
     *             sceneView.scene = scene
     *         }
     *     }
     * }
     * ```
     */
    public val scenes: List<ArcGISScene>
        get() = coreMobileScenePackage.scenes.convertToPublic()

    /**
     * The version of the scene package.
     */
    public val version: String
        get() = coreMobileScenePackage.version

    /**
     * Creates a mobile scene package using a local file (.mspk).
     *
     * @param path the absolute file path
     */
    public constructor(path: String) : this(CoreMobileScenePackage(path))

    /**
     * Closes this mobile scene package and any maps or scenes that were opened from it. This will
     * delete temporary files created during runtime that resulted from opening the scene package.
     *
     * Note: This will close any maps or scenes opened from this package. Any MapView/SceneView
     * maps/scenes will be set to null automatically if they're referencing any of the maps or
     * scenes in this mobile scene package.
     */
    public fun close(): Unit = coreMobileScenePackage.close()

    /**
     * Nested factory object to convert from core objects to public-facing objects.
     */
    public object Factory : WrappingFactory<CoreMobileScenePackage, MobileScenePackage>(
        ::MobileScenePackage
    )

    /**
     * `unpack` is available without an instance, so a package can be unpacked before any
     * `MobileScenePackage` is created for it.
     */
    public companion object {
        /**
         * Takes a path to a scene package (.mspk) file that is used for an [MobileScenePackage],
         * and unpacks it to a given path. This method could take a long time depending on the size
         * of the scene package.
         *
         * @param mobileScenePackageFilePath path to the scene package
         * @param outputDirectory full path to a directory to unpack to
         */
        public suspend fun unpack(
            mobileScenePackageFilePath: String,
            outputDirectory: String
        ): Result<Unit> = runCatching {
            // If the wrapper conversion returns null, `!!` throws inside `runCatching`. The caller
            // then gets a failed `Result` instead of a crash.
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                CoreMobileScenePackage.unpackAsync(
                    mobileScenePackageFilePath,
                    outputDirectory
                )
            )!!
            // Suspends until the core unpack task finishes. If the task fails, the exception is
            // caught by `runCatching` and returned as the failure.
            coreTaskWrapper.await()
            // Makes the block's value `Unit`, whatever `await` returns, to match `Result<Unit>`.
            Unit
        }.also { result ->
            // Cancellation is rethrown instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }
}

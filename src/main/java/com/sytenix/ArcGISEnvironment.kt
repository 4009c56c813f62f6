package com.sytenix

import android.content.Context
import androidx.annotation.Keep
import com.sytenix.arcade.ArcadeConsoleMessageContext
import com.sytenix.arcade.ArcadeConsoleMessageEvent
import com.sytenix.http.internal.HttpClientImpl
import com.sytenix.http.internal.RtcRequestHandler
import com.sytenix.httpcore.ArcGISHttpClient
import com.sytenix.httpcore.authentication.AuthenticationManager
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.internal.SdkVersion
import com.sytenix.internal.jni.CoreArcGISRuntimeEnvironment
import com.sytenix.internal.jni.CoreArcadeConsoleMessageContext
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreScreenCoordinateType
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Represents the global environment of the ArcGIS Maps SDK.
 *
 * The SDK is initialized when this object is first accessed, see [initialize].
 */
public object ArcGISEnvironment {
    /**
     * Sets the ArcGIS Application context.
     */
    public var applicationContext: Context?
        get() = _applicationContext
        set(value) {
            // Only the application-level context is kept, never the passed Activity or Service.
            // Setting null clears the stored context but leaves the core paths as they were last
            // set.
            _applicationContext = value?.applicationContext
            _applicationContext?.let { context ->
                CoreArcGISRuntimeEnvironment.setAndroidAPKPath(context.applicationInfo.sourceDir)
                CoreArcGISRuntimeEnvironment.setResourcesDirectory("assets/com/sytenix")
            }
        }

    private var _applicationContext: Context? = null

    /**
     * Set a flag indicating whether the initialization process has started. This is to prevent
     * the `initialize` function being called multiple times.
     */
    private val hasInitializationStarted = AtomicBoolean(false)

    /**
     * Indicates whether ArcGIS Runtime has been initialized.
     */
    private var isInitialized = false

    /**
     * The temporary folder where the SDK stores files.
     *
     * On Android platform this is automatically set with [initialize].
     */
    internal lateinit var defaultTempFolder: File

    /**
     * Handles the requests coming from the native core.
     */
    private val rtcRequestHandler by lazy { RtcRequestHandler(arcGISHttpClient) }

    /**
     * The coroutine scope of the sytenix lib.
     *
     * This scope exists for the lifetime of the process and can be used to launch
     * coroutines that should be associated with the Process.
     */
    internal var scope: CoroutineScope = createSupervisorScope()

    /**
     * The [AuthenticationManager] used for user authentication.
     */
    public val authenticationManager: AuthenticationManager
        get() = _authenticationManager

    /**
     * The [AuthenticationManager] instance. This is lateinit, because it needs to be initialized
     * after the environment of the runtime is initialized.
     */
    private lateinit var _authenticationManager: AuthenticationManager

    /**
     * Gets the current license for the runtime.
     */
    public val license: License
        get() = License.Factory.convertToPublic(CoreArcGISRuntimeEnvironment.getLicense())!!

    /**
     * The current ArcGIS Developer api key for the runtime.
     */
    public var apiKey: ApiKey?
        get() = ApiKey.create(CoreArcGISRuntimeEnvironment.getAPIKey())
        set(value) {
            // A null key is passed to core as null.
            CoreArcGISRuntimeEnvironment.setAPIKey(value?.coreApiKey)
        }

    /**
     * The mode used for geometries that are received from a service.
     */
    public var serviceCurveGeometryMode: ServiceCurveGeometryMode
        get() = ServiceCurveGeometryMode.Factory
            .convertToPublic(CoreArcGISRuntimeEnvironment.getServiceCurveGeometryMode())
        set(value) {
            CoreArcGISRuntimeEnvironment.setServiceCurveGeometryMode(value.coreServiceCurveGeometryMode)
        }

    /**
     * The ArcGIS Http Client.
     */
    internal val arcGISHttpClient: ArcGISHttpClient by lazy {
        // One dispatcher instance is shared by the underlying HttpClientImpl and the
        // ArcGISHttpClient built around it.
        AuthenticationDispatcher().let { dispatcher ->
            ArcGISHttpClient.Builder(HttpClientImpl.Builder(dispatcher).build(), dispatcher).build()
        }
    }

    /**
     * The version of the SDK.
     */
    internal val sdkVersion: SdkVersion =
        SdkVersion.fromVersionString("200.1.0")
            // falls back to 0.0.0 if the version string cannot be parsed
            ?: SdkVersion(0, 0, 0)

    /**
     * The SDK version as a string.
     *
     * This is the string value of [sdkVersion] provided above.
     */
    public val apiVersion: String = sdkVersion.toString()

    /**
     * With unlimited extra buffer and DROP_OLDEST, tryEmit never fails and never suspends, which
     * suits a native callback. There is no replay, so messages sent while nobody collects are
     * lost.
     */
    private val _arcadeConsoleMessage =
        MutableSharedFlow<ArcadeConsoleMessageEvent>(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Contains a flow of [ArcadeConsoleMessageEvent] events, one for each console message
     * received from an Arcade script.
     */
    public val arcadeConsoleMessage: SharedFlow<ArcadeConsoleMessageEvent> =
        _arcadeConsoleMessage.asSharedFlow()

    /**
     * Kotlin runs object initializers in declaration order, so this block runs after every
     * property above it is set. This happens on first access to the object.
     */
    init {
        initialize()
    }

    /**
     * Called by native code when a request is required to be processed.
     *
     * The requestHandle is a handle to a Core Request, which is passed on to the request handler.
     */
    @Keep
    @JvmStatic
    private fun onRequestRequired(requestHandle: Long) {
        // The handle is wrapped on the calling native thread before anything is launched. The
        // callback then returns at once and the request is handled on the process-wide scope.
        val coreRequest = CoreRequest.createFromHandle(requestHandle)
        this@ArcGISEnvironment.scope.launch {
            rtcRequestHandler.handleRequest(coreRequest)
        }
    }

    /**
     * Sets a license from the given [LicenseInfo].
     *
     * Until a valid license is set, some default functionality is unavailable.
     *
     * #### Java equivalent
     *
     * ```java
     * ArcGISEnvironment.setLicense(licenseInfo)
     * ```
     *
     * @param licenseInfo The valid LicenseInfo.
     */
    @JvmStatic
    public fun setLicense(licenseInfo: LicenseInfo): LicenseResult =
        LicenseResult.Factory.convertToPublic(
            CoreArcGISRuntimeEnvironment.setLicenseInfo(
                licenseInfo.coreLicenseInfo
            )
        )

    /**
     * Sets a license using a [LicenseKey].
     *
     * Until a valid license is set, some default functionality is unavailable.
     *
     * Note: You can set [LicenseExtensions] to activate functionality that is not provided by the base
     *  level license.
     *
     * @param licenseKey The valid [LicenseKey].
     */
    @JvmStatic
    public fun setLicense(
        licenseKey: LicenseKey,
        LicenseExtensions: List<LicenseKey> = listOf(),
    ): LicenseResult =
        if (LicenseExtensions.isEmpty()) {
            // if there are no extensions just set the license
            LicenseResult.Factory.convertToPublic(
                CoreArcGISRuntimeEnvironment.setLicense(
                    licenseKey.coreLicenseKey
                )
            )
        } else {
            // if there are extensions pass them in to the setLicenseWithExtensions
            LicenseResult.Factory.convertToPublic(
                CoreArcGISRuntimeEnvironment.setLicenseWithExtensions(
                    licenseKey.coreLicenseKey,
                    LicenseExtensions.toCoreVector()
                )
            )
        }

    /**
     * Called by native code when an Arcade script writes a console message.
     *
     * The [messageBytes] are converted to a String and built into an [ArcadeConsoleMessageEvent]
     * before being emitted into [arcadeConsoleMessage].
     *
     * The core context is closed before returning.
     */
    @Keep
    @JvmStatic
    private fun onArcadeConsoleMessage(arcadeConsoleMessageContextHandle: Long, messageBytes: ByteArray?) {
        // `use` closes the core context even when messageBytes is null. Null bytes produce no
        // event.
        CoreArcadeConsoleMessageContext.createCoreArcadeConsoleMessageContextFromHandle(
            arcadeConsoleMessageContextHandle
        )?.use { coreArcadeConsoleMessageContext ->
            // only emit when there is a message
            messageBytes?.let {
                // bind the context to an ArcadeConsoleMessageContext
                val arcadeConsoleMessageContext = ArcadeConsoleMessageContext(coreArcadeConsoleMessageContext)
                // construct the string from the bytes
                val message = String(messageBytes, StandardCharsets.UTF_8)
                // build a public ArcadeConsoleMessageEvent event
                _arcadeConsoleMessage.tryEmit(
                    ArcadeConsoleMessageEvent(
                        arcadeConsoleMessageContext,
                        message
                    )
                )
            }
        }
    }

    /**
     * Initializes the SDK: loads the native libraries and sets up the temporary directory,
     * the platform helpers and the authentication manager.
     *
     * Does nothing if core initialization is turned off or if initialization has already started.
     */
    @JvmStatic
    @Synchronized
    public fun initialize() {
        // Skip when core initialization is turned off
        if (!initializeCore.get()) return

        // If there is an initialization currently in progress, or if the library has been initialized already, then return
        if (hasInitializationStarted.getAndSet(true) || isInitialized) return

        // hasInitializationStarted is already true at this point. If any step below throws, later
        // calls return early and isInitialized stays false. The native libraries are loaded before
        // any Core call that follows.
        initRuntimeLibs()

        try {
            // Only an IOException from creating the temp directory is caught below. Other failures
            // propagate unchanged.
            initializeTempDirectory()
            CoreArcGISRuntimeEnvironment.setScreenCoordinateType(CoreScreenCoordinateType.PIXELS)
            CoreArcGISRuntimeEnvironment.setPlatformHelpersProvider(PlatformHelpersProvider.corePlatformHelpersProvider)
            initializeAuthenticationManager()
        } catch (e: IOException) {
            // Rethrown unchecked so initialize() keeps a signature with no checked exceptions for
            // Java callers.
            throw RuntimeException(e)
        }

        // Set only after every step above has completed without throwing.
        isInitialized = true
    }

    /**
     * Initialize the temporary folder, where the SDK stores files.
     */
    @Throws(IOException::class)
    private fun initializeTempDirectory() {
        // The temp file is created only to locate the default temp directory, and it is deleted
        // right away. A null suffix gives a name like "dummy123.tmp".
        val file = File.createTempFile("dummy", null)
        val parentFile = file.parentFile
        file.delete()
        // The `!!` throws if the temp file has no parent directory. Core receives the absolute
        // path of that directory.
        defaultTempFolder = parentFile!!

        CoreArcGISRuntimeEnvironment.setTempDirectory(defaultTempFolder.absolutePath)
    }

    /**
     * Initializes the authentication manager for this environment.
     */
    private fun initializeAuthenticationManager() {
        // instantiate the authentication manager
        _authenticationManager = AuthenticationManager()
        // Core receives the same manager instance that authenticationManager returns.
        CoreArcGISRuntimeEnvironment.setAuthenticationManager(_authenticationManager.coreAuthenticationManager)
    }

    /**
     * Loads the native runtime libraries.
     */
    private fun initRuntimeLibs() {
        // runtimecore is loaded before runtimecore_kotlin; keep this order.
        System.loadLibrary(LIBRUNTIMECORE_SO)
        System.loadLibrary(LIBRUNTIMECORE_KOTLIN_SO)
    }

    /**
     * The name of the libruntimecore_kotlin shared library.
     */
    private const val LIBRUNTIMECORE_KOTLIN_SO = "runtimecore_kotlin"

    /**
     * The name of the libruntimecore shared library.
     */
    private const val LIBRUNTIMECORE_SO = "runtimecore"

    /**
     * The filename used for ArcGIS Maps SDK for Kotlin http cache.
     */
    private const val ARCGIS_HTTP_CACHE_NAME = "sytenix.httpcache"
}

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeodatabaseDeltaInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides access to information about a geodatabase delta.
 */
public class GeodatabaseDeltaInfo internal constructor(
    internal val coreGeodatabaseDeltaInfo: CoreGeodatabaseDeltaInfo
) {

    /**
     * Gets the path to the downloaded delta.
     */
    public val downloadDeltaPath: String?
        get() = coreGeodatabaseDeltaInfo.downloadDeltaPath

    /**
     * Gets the related feature service URL.
     */
    public val featureServiceUrl: String
        get() = coreGeodatabaseDeltaInfo.featureServiceURL

    /**
     * Gets the path to the geodatabase.
     */
    public val geodatabasePath: String
        get() = coreGeodatabaseDeltaInfo.geodatabasePath

    /**
     * Gets the path to the delta containing edits to upload to the server.
     */
    public val uploadDeltaPath: String?
        get() = coreGeodatabaseDeltaInfo.uploadDeltaPath


    /**
     * Wraps a core delta info for public use, as SyncGeodatabaseJob.geodatabaseDeltaInfo does.
     * Every property reads the core object on each access, and the two delta paths may be null.
     */
    internal object Factory :
        WrappingFactory<CoreGeodatabaseDeltaInfo, GeodatabaseDeltaInfo>({ GeodatabaseDeltaInfo(it) })
}

/** The CoreElement wrapping this GeodatabaseDeltaInfo */
internal val GeodatabaseDeltaInfo.coreElementForGeodatabaseDeltaInfo: CoreElement
    get() = CoreElement.fromGeodatabaseDeltaInfo(coreGeodatabaseDeltaInfo)

package com.sytenix.arcgisservices

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceDocumentInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Used to describe common identifying information for a map or layer package, stored in the metadata of the
 * ArcGIS Rest service.
 */
public class ServiceDocumentInfo(
    internal val coreServiceDocumentInfo: CoreServiceDocumentInfo
) {

    /**
     * Every property reads through to the core object on each access. The two mode properties run
     * an enum conversion on every read. keywords runs the collection conversion on every read, so
     * keep the result in a local value when it is used repeatedly in a loop.
     */
    internal object Factory : WrappingFactory<CoreServiceDocumentInfo, ServiceDocumentInfo>(::ServiceDocumentInfo)

    /**
     * Antialiasing mode to be used when drawing.
     */
    public val antialiasingMode: AntialiasingMode
        get() = AntialiasingMode.Factory.convertToPublic(coreServiceDocumentInfo.antialiasingMode)

    /**
     * Author of the document.
     */
    public val author: String
        get() = coreServiceDocumentInfo.getAuthor()

    /**
     * Category information.
     */
    public val category: String
        get() = coreServiceDocumentInfo.getCategory()

    /**
     * User comments.
     */
    public val comments: String
        get() = coreServiceDocumentInfo.getComments()

    /**
     * Keywords.
     */
    public val keywords: List<String>
        get() = coreServiceDocumentInfo.getKeywords().convertToPublic()

    /**
     * Subject.
     */
    public val subject: String
        get() = coreServiceDocumentInfo.getSubject()

    /**
     * The text antialiasing mode.
     */
    public val textAntialiasingMode: TextAntialiasingMode
        get() = TextAntialiasingMode.Factory.convertToPublic(coreServiceDocumentInfo.textAntialiasingMode)

    /**
     * Document title, tag name, or abbreviation.
     */
    public val title: String
        get() = coreServiceDocumentInfo.getTitle()

}

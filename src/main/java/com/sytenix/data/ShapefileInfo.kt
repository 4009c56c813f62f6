package com.sytenix.data

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreShapefileInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Shapefile metadata.
 */
public class ShapefileInfo internal constructor(
    internal val coreShapefileInfo: CoreShapefileInfo
) {
    public object Factory :
        WrappingFactory<CoreShapefileInfo, ShapefileInfo>(creator = ::ShapefileInfo)

    /**
     * A short string describing the source of the data in terms of the data creator
     * or authoring organization.
     */
    public val copyrightText: String
        get() = coreShapefileInfo.copyrightText

    /**
     * Credits specify the data's source(s) and/or the people or organizations that produced or
     * maintained the data.
     */
    public val credits: String
        get() = coreShapefileInfo.credits

    /**
     * A longer description of the shapefile.
     */
    public val description: String
        get() = coreShapefileInfo.description

    /**
     * Summary string of the shapefile.
     */
    public val summary: String
        get() = coreShapefileInfo.summary

    /**
     * Collection of tags that describe the item.
     */
    public val tags: List<String>
        get() = coreShapefileInfo.tags.convertToPublic()

    /**
     * A null value means either not read yet or no thumbnail, so a missing thumbnail is fetched
     * again on every read.
     */
    private var _thumbnail: BitmapDrawable? = null

    /**
     * The thumbnail image of the shapefile. If an image does not exist, null is returned.
     */
    public val thumbnail: BitmapDrawable?
        get() {
            // Returns the cached drawable, so repeated reads give the same BitmapDrawable
            // instance.
            _thumbnail?.let { return it }

            // The result is stored even when null, but the early return above skips only non-null
            // values.
            return coreShapefileInfo.thumbnail?.bitmapDrawable.also {
                _thumbnail = it
            }
        }
}

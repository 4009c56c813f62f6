package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBookmark
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A bookmark, made of a name and a [Viewpoint].
 *
 * @property name The name of the bookmark.
 * @property viewpoint The `Viewpoint`, representing the map extent or camera, of the `Bookmark`.
 */
public class Bookmark internal constructor(
    internal val coreBookmark: CoreBookmark
) {
    /**
     * Creates a bookmark with the given name and viewpoint.
     *
     * @param  name The name to be used for the bookmark.
     * @param  viewpoint The `Viewpoint` to be used for the bookmark.
     */
    public constructor(
        name: String = "",
        viewpoint: Viewpoint? = null
    ) : this(
        viewpoint?.let {
            // With a viewpoint, the core bookmark is built from its core viewpoint; without one, a
            // default core bookmark is created and only the name is set.
            CoreBookmark(name, it.coreViewpoint)
        } ?: CoreBookmark().apply {
            this.name = name
        }
    ) {
        // Keeps the passed Viewpoint so the getter returns this same instance rather than wrapping
        // the core viewpoint again.
        _viewpoint = viewpoint
    }

    /** The name of the bookmark. */
    public var name: String
        get() = coreBookmark.name
        set(value) {
            coreBookmark.name = value
        }

    private var _viewpoint: Viewpoint? = null

    /** The `Viewpoint` of the bookmark. */
    public var viewpoint: Viewpoint?
        get() = _viewpoint ?: Viewpoint.Factory.convertToPublic(coreBookmark.viewpoint).also { _viewpoint = it }
        set(value) {
            // The cache and the core object are updated together so the getter never returns a
            // stale wrapper; null clears both.
            _viewpoint = value
            coreBookmark.viewpoint = value?.coreViewpoint
        }

    /**
     * Creates a copy of the current `Bookmark`.
     */
    public fun clone(): Bookmark {
        // The copy wraps a new core bookmark and has no cached viewpoint, so its viewpoint is
        // wrapped from the core object on first read.
        return Factory.convertToPublic(coreBookmark.clone())!!
    }

    internal object Factory :
        WrappingFactory<CoreBookmark, Bookmark>({ Bookmark(it) })
}

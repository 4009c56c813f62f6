package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilter

/**
 * Specifies display filters for features in the scene or map view.
 */
public open class DisplayFilter(
    internal val coreDisplayFilter: CoreDisplayFilter,
    addToCache: Boolean
) {
    init {
        if (addToCache) {
            // Registers this instance so Factory maps the core filter back to it instead of making
            // a second wrapper.
            Factory.cache(coreDisplayFilter, this)
        }
    }

    /**
     * The class is sealed, so this is the public way to create a filter.
     */
    public companion object {
        /**
         * Creates a DisplayFilter with a given name and where clause.
         */
        public fun createWithNameAndWhereClause(name: String, whereClause: String): DisplayFilter =
            DisplayFilterImpl(name, whereClause)
    }

    /**
     * The identifier of the display filter.
     */
    public val filterId: String
        get() = coreDisplayFilter.filterId

    /** The name of the display filter. */
    public var name: String
        get() = coreDisplayFilter.name
        set(value) {
            coreDisplayFilter.name = value
        }

    /** The object type of the display filter. */
    internal val objectType: DisplayFilterType
        get() = DisplayFilterType.Factory.convertToPublic(coreDisplayFilter.objectType)

    /**
     * The definition of the display filter where clause.
     */
    public var whereClause: String
        get() = coreDisplayFilter.whereClause
        set(value) {
            coreDisplayFilter.whereClause = value
        }

    /**
     * Turns core filters into public wrappers and consults the cache filled in init.
     */
    public object Factory : DisplayFilterFactory()
}

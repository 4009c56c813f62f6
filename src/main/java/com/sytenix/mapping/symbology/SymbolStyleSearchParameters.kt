package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSymbolStyleSearchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a search criteria for symbology objects.
 *
 * Search terms can be set as [names], [keys], [tags], [symbolClasses] and [categories]. Each of them has a
 * matching flag, e.g. [keysStrictlyMatch], [namesStrictlyMatch], [tagsStrictlyMatch], [symbolClassesStrictlyMatch]
 * and [categoriesStrictlyMatch], that controls whether its terms must be matched strictly.
 *
 * One can set search constraints by setting one or more individual string lists, e.g. [names], [tags], or [symbolClasses] or by setting one
 * constructor argument, [names].
 */
public class SymbolStyleSearchParameters internal constructor(
    internal val coreSymbolStyleSearchParameters: CoreSymbolStyleSearchParameters
) {

    /**
     * Each instance made this way owns a fresh core object, so no search state is shared with
     * other instances.
     */
    public constructor() : this(CoreSymbolStyleSearchParameters())

    /**
     * The names go in through the names getter, which wraps the core list first. An empty iterable
     * leaves the search with no names.
     */
    public constructor(names: Iterable<String>) : this() {
        this.names.addAll(names)
    }

    /**
     * Set on the first read of categories and reused after that, so every read returns the same
     * list object.
     */
    private lateinit var _categories: MutableListImpl<String>

    /**
     * A list of categories to search.
     */
    public val categories: MutableList<String>
        get() {
            // isInitialized lets the wrapper be made lazily. An instance that never reads
            // categories never converts that list.
            if (!::_categories.isInitialized) {
                _categories = coreSymbolStyleSearchParameters.categories.convertToPublic()
            }
            return _categories
        }

    /**
     * Specifies whether the categories should be strictly matched with no wildcards.
     */
    public var categoriesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.categoriesStrictlyMatch
        set(value) {
            // The flag lives only on the core object, so the getter always reports the last value
            // set here.
            coreSymbolStyleSearchParameters.categoriesStrictlyMatch = value
        }

    /**
     * Returns true if there is no search criteria.
     */
    public val isEmpty: Boolean
        get() = coreSymbolStyleSearchParameters.isEmpty

    /**
     * Same lazy, cached pattern as categories: made on the first read of keys.
     */
    private lateinit var _keys: MutableListImpl<String>

    /**
     * A list of keys to search.
     */
    public val keys: MutableList<String>
        get() {
            if (!::_keys.isInitialized) {
                _keys = coreSymbolStyleSearchParameters.keys.convertToPublic()
            }
            return _keys
        }

    /**
     * Specifies whether the keys should be strictly matched with no wildcards.
     */
    public var keysStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.keysStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.keysStrictlyMatch = value
        }

    /**
     * Same lazy, cached pattern as categories. The names constructor is what usually triggers it.
     */
    private lateinit var _names: MutableListImpl<String>

    /**
     * A list of names to search.
     */
    public val names: MutableList<String>
        get() {
            if (!::_names.isInitialized) {
                _names = coreSymbolStyleSearchParameters.names.convertToPublic()
            }
            return _names
        }

    /**
     * Specifies whether the names should be strictly matched with no wildcards.
     */
    public var namesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.namesStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.namesStrictlyMatch = value
        }

    /**
     * Same lazy, cached pattern as categories: made on the first read of symbolClasses.
     */
    private lateinit var _symbolClasses: MutableListImpl<String>

    /**
     * A list of symbol classes to search.
     */
    public val symbolClasses: MutableList<String>
        get() {
            if (!::_symbolClasses.isInitialized) {
                _symbolClasses = coreSymbolStyleSearchParameters.symbolClasses.convertToPublic()
            }
            return _symbolClasses
        }

    /**
     * Specifies whether the symbol classes should be strictly matched with no wildcards.
     */
    public var symbolClassesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.symbolClassesStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.symbolClassesStrictlyMatch = value
        }

    /**
     * Same lazy, cached pattern as categories: made on the first read of tags.
     */
    private lateinit var _tags: MutableListImpl<String>

    /**
     * A list of tags to search for.
     */
    public val tags: MutableList<String>
        get() {
            if (!::_tags.isInitialized) {
                _tags = coreSymbolStyleSearchParameters.tags.convertToPublic()
            }
            return _tags
        }

    /**
     * Specifies whether the tags should be strictly matched with no wildcards.
     */
    public var tagsStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.tagsStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.tagsStrictlyMatch = value
        }

    /**
     * Builds the public wrapper around an existing core object through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreSymbolStyleSearchParameters, SymbolStyleSearchParameters>(
            ::SymbolStyleSearchParameters
        )
}

package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocatorAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about an attribute used in geocoding operations like [GeocodeParameters]
 * or [ReverseGeocodeParameters]. Locator attributes are used to get supported
 * fields for results or options returned from a `Locator`. They are often used to specify
 * which attributes to return in results or to reference attribute names in query strings.
 */
public class LocatorAttribute(
    internal val coreLocatorAttribute: CoreLocatorAttribute
) {
    /**
     * A name that can be used to display the attribute
     */
    public val displayName: String
        get() = coreLocatorAttribute.displayName

    /**
     * A unique name for the field. Use this name in queries or where a field name is to be specified
     */
    public val name: String
        get() = coreLocatorAttribute.name

    /**
     * If `true`, the attribute is required for geocoding. If `false`, the
     * attribute is optional for geocoding.
     */
    public val required: Boolean
        get() = coreLocatorAttribute.required

    /**
     * Kept internal. The core element type is read from the core object on each access and is not
     * wrapped for public use.
     */
    internal val type: CoreElementType
        get() = coreLocatorAttribute.type

    /**
     * Lets internal code wrap a CoreLocatorAttribute through the constructor reference.
     */
    internal object Factory : WrappingFactory<CoreLocatorAttribute, LocatorAttribute>(
        ::LocatorAttribute
    )
}

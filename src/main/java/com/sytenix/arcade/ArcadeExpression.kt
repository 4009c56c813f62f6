package com.sytenix.arcade

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeExpression
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A pre-parsed Arcade expression. You can evaluate it in an [ArcadeEvaluator]. It is similar to a
 * Macro in an attribute rule.
 *
 * @property coreArcadeExpression The internal instance of the [CoreArcadeExpression] being
 * wrapped by this class.
 */
public class ArcadeExpression internal constructor(
    internal val coreArcadeExpression: CoreArcadeExpression
) : JsonSerializable by JsonSerializableImpl(coreArcadeExpression) {

    /**
     * Constructs an [ArcadeExpression] specifying an Arcade expression.
     *
     * @param expression An Arcade expression to parse.
     * @param title Arcade expression title.
     * @param name Arcade expression name.
     * @param returnType Arcade expression return type.
     */
    public constructor(
        expression: String,
        title: String = "",
        name: String = "",
        returnType: ArcadeExpressionReturnType = ArcadeExpressionReturnType.Automatic
    ) : this(
        CoreArcadeExpression(
            expression,
            title,
            name,
            returnType.coreArcadeExpressionReturnType
        )
    )

    /**
     * The Arcade expression.
     */
    public val expression: String
        get() = coreArcadeExpression.expression

    /**
     * The Arcade expression name.
     */
    public val name: String
        get() = coreArcadeExpression.name

    /**
     * The Arcade expression return type.
     */
    public val returnType: ArcadeExpressionReturnType
        get() = ArcadeExpressionReturnType.Factory.convertToPublic(coreArcadeExpression.returnType)

    /**
     * The Arcade expression title.
     */
    public val title: String
        get() = coreArcadeExpression.title

    /**
     * A dictionary of Arcade properties defined in the serialized JSON that are not recognized.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreArcadeExpression.unknownJSON.convertToPublic<String, Any>().also {
            // Converts the core dictionary only on first read and caches it. Later reads return
            // the same map instance.
            _unknownJson = it
        }

    /**
     * A dictionary of Arcade properties which are defined in the serialized JSON but are not
     * supported in this API.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreArcadeExpression.unsupportedJSON.convertToPublic<String, Any>().also {
            // Cached the same way as unknownJson: converted once, then the stored map is returned.
            _unsupportedJson = it
        }

    /**
     * Null means the core dictionary has not been read yet.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    public companion object {

        /**
         * Constructs an [ArcadeExpression] from a JSON string.
         *
         * @param json String containing the JSON definition of the [ArcadeExpression]. This is
         * the output of the [toJson] method or you can use a string directly
         * from the specification. For more information, visit the ArcGIS REST Web Scene specification
         * [https://developers.arcgis.com/web-map-specification/objects/arcadeExpressionInfo].
         * @return an instance of [ArcadeExpression] or null.
         * @see toJson
         */
        public fun fromJsonOrNull(json: String): ArcadeExpression? {
            // Any Throwable from parsing or wrapping, errors included, is swallowed and reported
            // as null.
            return try {
                // The core parse runs first; wrapping only happens if it succeeds without
                // throwing.
                Factory.convertToPublic(CoreArcadeExpression.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Turns a CoreArcadeExpression into the public class. fromJsonOrNull and
     * ArcadeEvaluator.expression both use it.
     */
    public object Factory : WrappingFactory<CoreArcadeExpression, ArcadeExpression>(
        ::ArcadeExpression
    )
}

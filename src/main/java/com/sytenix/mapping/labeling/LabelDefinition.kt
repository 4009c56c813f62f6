package com.sytenix.mapping.labeling

import com.sytenix.arcgisservices.LabelingPlacement
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLabelDefinition
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.symbology.TextSymbol

/**
 * A label definition is an unplaced, unpositioned label. A label definition defines the label formatting,
 * expression, deconfliction/repeat strategies, label placement, offset, and multipart strategy for a label.
 */
public class LabelDefinition : JsonSerializable {

    /**
     * The angle specified by a fixed value or by a field (expression).
     */
    public var angle: LabelAngle?
        get() = _angle ?: LabelAngle.Factory.convertToPublic(coreLabelDefinition.angle).also { _angle = it }
        set(value) {
            // The wrapper is cached so later reads return this exact instance. Setting null also
            // stores null here, so the next read falls back to wrapping whatever the core object
            // now holds.
            _angle = value
            coreLabelDefinition.angle = value?.coreLabelAngle
        }
    /**
     * Filled lazily by the getter or eagerly by the setter. It holds null until first access.
     */
    private var _angle: LabelAngle? = null

    /**
     * Returns this LabelDefinition's label deconfliction strategy.
     */
    public var deconflictionStrategy: LabelDeconflictionStrategy
        get() = LabelDeconflictionStrategy.Factory.convertToPublic(coreLabelDefinition.deconflictionStrategy)
        set(value) {
            // Enum-like values are not cached. Each read converts the core value again, so the
            // setter only needs to write through.
            coreLabelDefinition.deconflictionStrategy = value.coreLabelDeconflictionStrategy
        }

    /**
     * Gets the label expression.
     */
    public var expression: LabelExpression
        get() = _expression ?: LabelExpression.Factory.convertToPublic(coreLabelDefinition.expression)!!.also { _expression = it }
        set(value) {
            // Cached before the core write so the getter hands back this same instance instead of
            // re-wrapping the core expression.
            _expression = value
            coreLabelDefinition.expression = value.coreLabelExpression
        }
    /**
     * Lazily populated. The getter asserts that the core expression is non-null when wrapping it.
     */
    private var _expression: LabelExpression? = null

    /**
     * Provides control over how a label may overlap polygon feature boundaries.
     */
    public var featureBoundaryOverlapStrategy: LabelOverlapStrategy
        get() = LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.featureBoundaryOverlapStrategy)
        set(value) {
            coreLabelDefinition.featureBoundaryOverlapStrategy = value.coreLabelOverlapStrategy
        }

    /**
     * Provides control over how a label may overlap polygon feature interiors.
     */
    public var featureInteriorOverlapStrategy: LabelOverlapStrategy
        get() = LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.featureInteriorOverlapStrategy)
        set(value) {
            coreLabelDefinition.featureInteriorOverlapStrategy = value.coreLabelOverlapStrategy
        }

    /**
     * Provides control over how labels may overlap other labels.
     */
    public var labelOverlapStrategy: LabelOverlapStrategy
        get() = LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.labelOverlapStrategy)
        set(value) {
            coreLabelDefinition.labelOverlapStrategy = value.coreLabelOverlapStrategy
        }

    /**
     * The line connection between a callout label and the feature.
     */
    public var lineConnection: LabelLineConnection
        get() = LabelLineConnection.Factory.convertToPublic(coreLabelDefinition.lineConnection)
        set(value) {
            coreLabelDefinition.lineConnection = value.coreLabelLineConnection
        }

    /**
     * Returns the `lineOrientation` used by this LabelDefinition.
     */
    public var lineOrientation: LabelLineOrientation
        get() = LabelLineOrientation.Factory.convertToPublic(coreLabelDefinition.lineOrientation)
        set(value) {
            coreLabelDefinition.lineOrientation = value.coreLabelLineOrientation
        }

    /**
     * Get or set the largest scale at which this LabelDefinition will be displayed. Maximum scale
     * is the largest scale i.e. the smallest distance between view and map when labels are shown.
     * A value of null could also indicate the label has its maxScale set to a value of 0 or the label has its maxScale set to an invalid number.
     */
    public var maxScale: Double?
        get() = if (coreLabelDefinition.maxScale lte 0.0 || coreLabelDefinition.maxScale.isNaN()) null else coreLabelDefinition.maxScale
        set(value) {
            // Null, NaN and negative values are all stored as 0.0, which the getter reports back
            // as null. For example, setting -5.0 and then reading gives null, while setting 2500.0
            // reads back 2500.0.
            coreLabelDefinition.maxScale = if (value == null || value.isNaN() || value < 0) 0.0 else value
        }

    /**
     * Get or set the smallest scale at which this LabelDefinition will be displayed. Minimum scale
     * is the smallest scale i.e. the greatest distance between view and map when labels are displayed.
     * A value of null could also indicate the label has its minScale set to a value of 0 or the label has its minScale set to an invalid number.
     */
    public var minScale: Double?
        get() = if (coreLabelDefinition.minScale lte 0.0 || coreLabelDefinition.minScale.isNaN()) null else coreLabelDefinition.minScale
        set(value) {
            // Same rule as maxScale: null, NaN or a negative value is stored as 0.0, and reading
            // 0.0 (or NaN) back yields null, so "no limit" has a single representation.
            coreLabelDefinition.minScale = if (value == null || value.isNaN() || value < 0) 0.0 else value
        }

    /**
     * The strategy to use for features that have multiple parts.
     */
    public var multipartStrategy: LabelMultipartStrategy
        get() = LabelMultipartStrategy.Factory.convertToPublic(coreLabelDefinition.multipartStrategy)
        set(value) {
            coreLabelDefinition.multipartStrategy = value.coreLabelMultipartStrategy
        }

    /**
     * The identifier of the label definition.
     */
    public var name: String
        get() = coreLabelDefinition.name
        set(value) {
            coreLabelDefinition.name = value
        }

    /**
     * The offset distance.
     */
    public var offsetDistance: Double
        get() = coreLabelDefinition.offsetDistance
        set(value) {
            coreLabelDefinition.offsetDistance = value
        }

    /**
     * Returns the `overrunStrategy` used by this LabelDefinition.
     */
    public var overrunStrategy: LabelOverrunStrategy
        get() = LabelOverrunStrategy.Factory.convertToPublic(coreLabelDefinition.overrunStrategy)
        set(value) {
            coreLabelDefinition.overrunStrategy = value.coreLabelOverrunStrategy
        }

    /**
     * The placement of the label.
     */
    public var placement: LabelingPlacement
        get() = LabelingPlacement.Factory.convertToPublic(coreLabelDefinition.placement)
        set(value) {
            coreLabelDefinition.placement = value.coreLabelingPlacement
        }

    /**
     * The deconfliction priority for labels that use this label definition.
     */
    public var priority: Double
        get() = coreLabelDefinition.priority
        set(value) {
            coreLabelDefinition.priority = value
        }

    /**
     * Defines the distance for two labels with the same label text.
     */
    public var removeDuplicatesDistance: Double
        get() = coreLabelDefinition.removeDuplicatesDistance
        set(value) {
            coreLabelDefinition.removeDuplicatesDistance = value
        }

    /**
     * Defines how label features with the same label text
     * are represented in the final label placement.
     */
    public var removeDuplicatesStrategy: LabelRemoveDuplicatesStrategy
        get() = LabelRemoveDuplicatesStrategy.Factory.convertToPublic(coreLabelDefinition.removeDuplicatesStrategy)
        set(value) {
            coreLabelDefinition.removeDuplicatesStrategy = value.coreLabelRemoveDuplicatesStrategy
        }

    /**
     * The distance between repeated labels along a line.
     */
    public var repeatDistance: Double
        get() = coreLabelDefinition.repeatDistance
        set(value) {
            coreLabelDefinition.repeatDistance = value
        }

    /**
     * Defines if, and how, label features are repeated along line features
     * in the final label placement.
     */
    public var repeatStrategy: LabelRepeatStrategy
        get() = LabelRepeatStrategy.Factory.convertToPublic(coreLabelDefinition.repeatStrategy)
        set(value) {
            coreLabelDefinition.repeatStrategy = value.coreLabelRepeatStrategy
        }

    /**
     * The alignment of lines of text in a multiline label.
     */
    public var stackAlignment: LabelStackAlignment
        get() = LabelStackAlignment.Factory.convertToPublic(coreLabelDefinition.stackAlignment)
        set(value) {
            coreLabelDefinition.stackAlignment = value.coreLabelStackAlignment
        }

    /**
     * The position of the stack break for a multiline label.
     */
    public var stackBreakPosition: LabelStackBreakPosition
        get() = LabelStackBreakPosition.Factory.convertToPublic(coreLabelDefinition.stackBreakPosition)
        set(value) {
            coreLabelDefinition.stackBreakPosition = value.coreLabelStackBreakPosition
        }

    /**
     * The length of a row in a multiline label.
     */
    public var stackRowLength: Double
        get() = coreLabelDefinition.stackRowLength
        set(value) {
            coreLabelDefinition.stackRowLength = value
        }

    /**
     * Returns the `stackSeparators` used by this LabelDefinition.
     */
    public val stackSeparators: List<LabelStackSeparator>
        get() = _stackSeparators
            ?: coreLabelDefinition.stackSeparators.convertToPublic<LabelStackSeparator>().also { _stackSeparators = it }
    /**
     * Holds the converted list after the first read, so repeated reads return the same list
     * object.
     */
    private var _stackSeparators: MutableListImpl<LabelStackSeparator>? = null

    /**
     * The strategy for stacking a multiline label.
     */
    public var stackStrategy: LabelStackStrategy
        get() = LabelStackStrategy.Factory.convertToPublic(coreLabelDefinition.stackStrategy)
        set(value) {
            coreLabelDefinition.stackStrategy = value.coreLabelStackStrategy
        }

    /**
     * Defines the label text layout orientation.
     */
    public var textLayout: LabelTextLayout
        get() = LabelTextLayout.Factory.convertToPublic(coreLabelDefinition.textLayout)
        set(value) {
            coreLabelDefinition.textLayout = value.coreLabelTextLayout
        }

    /**
     * Determines the label orientation.
     */
    public var textOrientation: LabelTextOrientation
        get() = LabelTextOrientation.Factory.convertToPublic(coreLabelDefinition.textOrientation)
        set(value) {
            coreLabelDefinition.textOrientation = value.coreLabelTextOrientation
        }

    /**
     * The text symbol used to render the text (label).
     */
    public var textSymbol: TextSymbol?
        get() = _textSymbol ?: TextSymbol.Factory.convertToPublic(coreLabelDefinition.textSymbol).also {
            // When the core object has no symbol, null is cached here, and the next read queries
            // the core object again.
            _textSymbol = it
        }
        set(value) {
            _textSymbol = value
            // The wrapper cache is updated together with the core object so the two never disagree
            // after a set.
            coreLabelDefinition.textSymbol = value?.coreTextSymbol
        }
    private var _textSymbol: TextSymbol? = null

    /**
     * Gets whether the label definition uses coded values.
     */
    public var useCodedValues: Boolean
        get() = coreLabelDefinition.useCodedValues
        set(value) {
            coreLabelDefinition.useCodedValues = value
        }

    /**
     * A where clause representing an SQL expression.
     */
    public var whereClause: String
        get() = coreLabelDefinition.whereClause
        set(value) {
            coreLabelDefinition.whereClause = value
        }

    /**
     * Converted on first access and cached. Later reads return the same map object.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreLabelDefinition.unknownJSON.convertToPublic<String, Any>().also {
            _unknownJson = it
        }
    /**
     * Null until unknownJson is first read.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Converted on first access and cached, like unknownJson.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreLabelDefinition.unsupportedJSON.convertToPublic<String, Any>().also {
            _unsupportedJson = it
        }
    /**
     * Null until unsupportedJson is first read.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Owned by this wrapper and shared with jsonSerializableImpl. All public properties delegate
     * here.
     */
    internal val coreLabelDefinition: CoreLabelDefinition

    private val jsonSerializableImpl: JsonSerializableImpl

    /**
     * Passing null for the text symbol is allowed. The core object receives null, and textSymbol
     * then reads whatever the core object reports.
     */
    public constructor(labelExpression: LabelExpression, textSymbol: TextSymbol?) : this(
        CoreLabelDefinition(
            labelExpression.coreLabelExpression,
            textSymbol?.coreTextSymbol
        )
    ) {
        // Caching the caller's symbol makes textSymbol return the same instance that was passed
        // in, instead of a fresh wrapper around the core symbol.
        _textSymbol = textSymbol
    }

    /**
     * Every property reads and writes through this core object, so it and the JSON helper must
     * wrap the same instance for toJson to reflect later setter calls.
     */
    internal constructor(coreLabelDefinition: CoreLabelDefinition) {
        this.coreLabelDefinition = coreLabelDefinition
        // Built from the same core object, so serialization always sees the current state rather
        // than a snapshot taken at construction.
        jsonSerializableImpl = JsonSerializableImpl(coreLabelDefinition)
    }

    /**
     * Returns the label definition as a JSON string.
     */
    override fun toJson(): String = jsonSerializableImpl.toJson()

    /**
     * @suppress
     */
    public object Factory : WrappingFactory<CoreLabelDefinition, LabelDefinition>(
        { LabelDefinition(it) }
    )

    /**
     * runCatching turns any exception thrown while parsing or wrapping into a null result instead
     * of propagating it.
     */
    public companion object {
        /**
         * Creates a `LabelDefinition` from a JSON string or `null` if the conversion fails.
         */
        public fun fromJsonOrNull(json: String): LabelDefinition? = kotlin.runCatching {
            // Going through Factory lets the wrapping factory decide which wrapper instance is
            // returned for the parsed core object.
            Factory.convertToPublic(CoreLabelDefinition.fromJSON(json))
        }.getOrNull()
    }
}

/**
 * Exposes this definition as a generic core element for internal code that works with elements of
 * any type.
 */
internal val LabelDefinition.coreElementForLabelDefinition: CoreElement
    get() = CoreElement.fromLabelDefinition(coreLabelDefinition)

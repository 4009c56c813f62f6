package com.sytenix.mapping.labeling

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLabelAngle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Represents data used in angle calculation of labels.
 */
public class LabelAngle internal constructor(internal val coreLabelAngle: CoreLabelAngle) :
    JsonSerializable {

    /**
     * Creates a new LabelAngle using an ArcadeExpression and an
     * LabelAngleRotationType.
     */
    public constructor(
        arcadeExpression: ArcadeExpression,
        rotationType: LabelAngleRotationType = LabelAngleRotationType.Automatic
    ) : this(
        CoreLabelAngle(
            arcadeExpression.coreArcadeExpression,
            rotationType.coreLabelAngleRotationType
        )
    )

    /**
     * An ArcadeExpression containing the process to obtain an angle value.
     */
    public var angleExpression: ArcadeExpression
        get() {
            // The wrapper is built on first read and cached, so repeated reads return the same
            // ArcadeExpression instance instead of a new wrapper each time.
            if (!::_angleExpression.isInitialized) {
                _angleExpression = ArcadeExpression.Factory.convertToPublic(coreLabelAngle.angleExpression)!!
            }
            return _angleExpression
        }
        set(value) {
            // The cache is written before the core value so the getter returns exactly the object
            // that was set. Both must stay in step, or reads would diverge from what the core
            // holds.
            _angleExpression = value
            coreLabelAngle.angleExpression = _angleExpression.coreArcadeExpression
        }

    /**
     * An LabelAngleRotationType indicating the type of rotation.
     */
    public var rotationType: LabelAngleRotationType
        get() {
            // Not cached. It is read from the core object on every call, and the result is always
            // one of the shared singleton objects.
            return LabelAngleRotationType.Factory.convertToPublic(coreLabelAngle.rotationType)
        }
        set(value) {
            coreLabelAngle.rotationType = value.coreLabelAngleRotationType
        }

    internal val unknownJson: Map<String, Any>
        get() {
            // Converted once on first access and reused afterwards, rather than converted on every
            // read.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreLabelAngle.unknownJSON.convertToPublic()
            }
            return _unknownJson
        }

    internal val unsupportedJson: Map<String, Any>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreLabelAngle.unsupportedJSON.convertToPublic()
            }
            return _unsupportedJson
        }

    public override fun toJson(): String {
        return jsonSerializable.toJson()
    }

    /**
     * Returns the deep copy of this object.
     */
    public fun clone(): LabelAngle {
        return Factory.convertToPublic(coreLabelAngle.clone())!!
    }

    internal companion object {
        /**
         * Creates a new LabelAngle from its JSON representation.
         *
         * This function returns `null` if the JSON is invalid or if the JSON can't be
         * deserialized.
         *
         * @param json JSON representation of a label angle
         */
        public fun fromJsonOrNull(json: String): LabelAngle? = runCatching {
            // Exceptions from parsing or wrapping are caught and turned into null, as is a null
            // result from the factory.
            Factory.convertToPublic(CoreLabelAngle.fromJSON(json))
        }.getOrNull()
    }

    /**
     * Handles the [JsonSerializable] aspects of the [LabelAngle] class.
     */
    private val jsonSerializable = JsonSerializableImpl(coreLabelAngle)

    /**
     * These stay uninitialized until the matching getter runs. The isInitialized checks in the
     * getters depend on that.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>
    private lateinit var _angleExpression: ArcadeExpression

    internal object Factory :
        WrappingFactory<CoreLabelAngle, LabelAngle>(::LabelAngle)
}

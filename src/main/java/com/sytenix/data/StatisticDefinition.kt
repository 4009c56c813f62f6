package com.sytenix.data

import com.sytenix.internal.jni.CoreStatisticDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a statistic to return in a StatisticsQueryParameters.
 */
public class StatisticDefinition internal constructor(
    internal val coreStatisticDefinition: CoreStatisticDefinition
) {
    /**
     * Creates a StatisticDefinition with the specified parameters.
     */
    public constructor(
        onFieldName: String,
        statisticType: StatisticType,
        outputAlias: String = ""
    ) : this(
        coreStatisticDefinition = CoreStatisticDefinition(
            onFieldName,
            statisticType.coreStatisticType,
            outputAlias
        )
    )

    /**
     * The name of the field the statistic is calculated on.
     */
    public var onFieldName : String
        get() = coreStatisticDefinition.getOnFieldName()
        set(value) {
            // Writes straight through; the getter rereads the core object, so no copy of the name
            // is held here.
            coreStatisticDefinition.setOnFieldName(value)
        }
    /**
     * An optional alias for the output field.
     */
    public var outputAlias : String
        get() = coreStatisticDefinition.getOutputAlias()
        set(value) {
            // Same write-through as the field name; the constructor's default alias is an empty
            // string.
            coreStatisticDefinition.setOutputAlias(value)
        }
    /**
     * The type of statistical analysis to perform.
     */
    public var statisticType : StatisticType
        get() = StatisticType.Factory.convertToPublic(coreStatisticDefinition.getStatisticType())
        set(value) {
            // Only the core enum is stored; the getter maps it back through Factory, returning the
            // matching singleton.
            coreStatisticDefinition.setStatisticType(value.coreStatisticType)
        }

    /**
     * Wraps core statistic definitions in their public type.
     */
    internal object Factory : WrappingFactory<CoreStatisticDefinition, StatisticDefinition>(
        { StatisticDefinition(it) }
    )
}

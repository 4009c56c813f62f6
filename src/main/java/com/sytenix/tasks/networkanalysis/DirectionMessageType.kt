package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionMessageType

/**
 * Contains the specific text type for the direction.
 */
public sealed class DirectionMessageType(
    internal val coreDirectionMessageType: CoreDirectionMessageType
) {
    /**
     * The more specific name of the road to turn onto, such as main street.
     */
    public object StreetName : DirectionMessageType(CoreDirectionMessageType.STREETNAME)

    /**
     * The more general route name for a street, such as highway 1.
     */
    public object AlternativeName :
        DirectionMessageType(CoreDirectionMessageType.ALTERNATIVENAME)

    /**
     * If a fork or exit has multiple directions, each option is labeled BRANCH.
     */
    public object Branch : DirectionMessageType(CoreDirectionMessageType.BRANCH)

    /**
     * A landmark to help you navigate.
     */
    public object Toward : DirectionMessageType(CoreDirectionMessageType.TOWARD)

    /**
     * The name of the intersecting road onto which you will turn.
     */
    public object CrossStreet : DirectionMessageType(CoreDirectionMessageType.CROSSSTREET)

    /**
     * A label that a direction message is a sign label from an exit.
     */
    public object Exit : DirectionMessageType(CoreDirectionMessageType.EXIT)

    internal object Factory {
        /**
         * The when lists every core value with no else, so a new core constant breaks the build
         * until it is either mapped or given a throwing branch here.
         */
        fun convertToPublic(coreDirectionMessageType: CoreDirectionMessageType): DirectionMessageType {
            return when (coreDirectionMessageType) {
                // Nine core message types, LENGTH through CUMULATIVELENGTH, have no public object
                // and throw IllegalArgumentException. DirectionMessage.type calls this converter,
                // so reading type on a message of one of these kinds throws instead of returning a
                // value.
                CoreDirectionMessageType.LENGTH -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")
                CoreDirectionMessageType.TIME -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")
                CoreDirectionMessageType.SUMMARY -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")
                CoreDirectionMessageType.TIMEWINDOW -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")
                CoreDirectionMessageType.VIOLATIONTIME -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")
                CoreDirectionMessageType.WAITTIME -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")
                CoreDirectionMessageType.SERVICETIME -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")
                CoreDirectionMessageType.ESTIMATEDARRIVALTIME -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")
                CoreDirectionMessageType.CUMULATIVELENGTH -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")
                // Only these six values convert. Each returns the singleton whose constructor took
                // the same core value, so StreetName.coreDirectionMessageType maps back to
                // StreetName.
                CoreDirectionMessageType.STREETNAME -> StreetName
                CoreDirectionMessageType.ALTERNATIVENAME -> AlternativeName
                CoreDirectionMessageType.BRANCH -> Branch
                CoreDirectionMessageType.TOWARD -> Toward
                CoreDirectionMessageType.CROSSSTREET -> CrossStreet
                CoreDirectionMessageType.EXIT -> Exit
            }
        }
    }
}

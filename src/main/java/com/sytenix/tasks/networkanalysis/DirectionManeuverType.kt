package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionManeuverType

/**
 * Provides information about the types of maneuvers available at a [DirectionManeuver] with a particular
 * travel type.
 */
public sealed class DirectionManeuverType(internal val coreDirectionManeuverType: CoreDirectionManeuverType) {

    /**
     * Default, invalid maneuver type.
     */
    public object Unknown : DirectionManeuverType(CoreDirectionManeuverType.UNKNOWN)

    /**
     * Stopping point, such as the start or end of a route.
     */
    public object Stop : DirectionManeuverType(CoreDirectionManeuverType.STOP)

    /**
     * Continue straightaway.
     */
    public object Straight : DirectionManeuverType(CoreDirectionManeuverType.STRAIGHT)

    /**
     * Bear slightly left but not sharply.
     */
    public object BearLeft : DirectionManeuverType(CoreDirectionManeuverType.BEARLEFT)

    /**
     * Bear slightly right but not sharply.
     */
    public object BearRight : DirectionManeuverType(CoreDirectionManeuverType.BEARRIGHT)

    /**
     * Turn left.
     */
    public object TurnLeft : DirectionManeuverType(CoreDirectionManeuverType.TURNLEFT)

    /**
     * Turn right.
     */
    public object TurnRight : DirectionManeuverType(CoreDirectionManeuverType.TURNRIGHT)

    /**
     * Turn sharply to the left.
     */
    public object SharpLeft : DirectionManeuverType(CoreDirectionManeuverType.SHARPLEFT)

    /**
     * Turn sharply to the right.
     */
    public object SharpRight : DirectionManeuverType(CoreDirectionManeuverType.SHARPRIGHT)

    /**
     * U-turn.
     */
    public object UTurn : DirectionManeuverType(CoreDirectionManeuverType.UTURN)

    /**
     * Indicates a ferry segment of a route. [DirectionManeuverType] = [Ferry] does not necessarily
     * indicate the start of a ferry, only a ferry portion during a [DirectionPoint].
     */
    public object Ferry : DirectionManeuverType(CoreDirectionManeuverType.FERRY)

    /**
     * Traverse a roundabout.
     */
    public object Roundabout : DirectionManeuverType(CoreDirectionManeuverType.ROUNDABOUT)

    /**
     * Merge onto a highway.
     */
    public object HighwayMerge : DirectionManeuverType(CoreDirectionManeuverType.HIGHWAYMERGE)

    /**
     * Exit a highway.
     */
    public object HighwayExit : DirectionManeuverType(CoreDirectionManeuverType.HIGHWAYEXIT)

    /**
     * Change to a different highway.
     */
    public object HighwayChange : DirectionManeuverType(CoreDirectionManeuverType.HIGHWAYCHANGE)

    /**
     * Remain on the current road where the road splits.
     */
    public object ForkCenter : DirectionManeuverType(CoreDirectionManeuverType.FORKCENTER)

    /**
     * Take the left fork.
     */
    public object ForkLeft : DirectionManeuverType(CoreDirectionManeuverType.FORKLEFT)

    /**
     * Take the right fork.
     */
    public object ForkRight : DirectionManeuverType(CoreDirectionManeuverType.FORKRIGHT)

    /**
     * First maneuver in a series of directions.
     */
    public object Depart : DirectionManeuverType(CoreDirectionManeuverType.DEPART)

    /**
     * General maneuver type.
     */
    public object TripItem : DirectionManeuverType(CoreDirectionManeuverType.TRIPITEM)

    /**
     * Indicates the end of a ferry segment of a route. Like [Ferry], the maneuver type
     * EndOfFerry does not necessarily indicate the end of a ferry. Rather, EndOfFerry is used
     * for the [DirectionPoint] where the ferry portion ends.
     */
    public object EndOfFerry : DirectionManeuverType(CoreDirectionManeuverType.ENDOFFERRY)

    /**
     * Right lane.
     */
    public object RampRight : DirectionManeuverType(CoreDirectionManeuverType.RAMPRIGHT)

    /**
     * Left lane.
     */
    public object RampLeft : DirectionManeuverType(CoreDirectionManeuverType.RAMPLEFT)

    /**
     * Lane continues and turns left; lane turns right.
     */
    public object TurnLeftRight : DirectionManeuverType(CoreDirectionManeuverType.TURNLEFTRIGHT)

    /**
     * Lane continues and turns right; lane turns left.
     */
    public object TurnRightLeft : DirectionManeuverType(CoreDirectionManeuverType.TURNRIGHTLEFT)

    /**
     * Lane continues and turns right; lane ends.
     */
    public object TurnRightRight : DirectionManeuverType(CoreDirectionManeuverType.TURNRIGHTRIGHT)

    /**
     * Lane continues and turns left; lane ends.
     */
    public object TurnLeftLeft : DirectionManeuverType(CoreDirectionManeuverType.TURNLEFTLEFT)

    /**
     * Indoor travel via a pedestrian ramp.
     */
    public object PedestrianRamp :
        DirectionManeuverType(CoreDirectionManeuverType.PEDESTRIANRAMP)

    /**
     * Indoor travel via an elevator.
     */
    public object Elevator : DirectionManeuverType(CoreDirectionManeuverType.ELEVATOR)

    /**
     * Indoor travel via an escalator.
     */
    public object Escalator : DirectionManeuverType(CoreDirectionManeuverType.ESCALATOR)

    /**
     * Indoor travel via stairs.
     */
    public object Stairs : DirectionManeuverType(CoreDirectionManeuverType.STAIRS)

    /**
     * Indoor travel via a door passage.
     */
    public object DoorPassage : DirectionManeuverType(CoreDirectionManeuverType.DOORPASSAGE)

    /**
     * Maps core values back to the public singletons, as the inverse of each object's constructor
     * argument. For any object X, convertToPublic(X.coreDirectionManeuverType) returns X, so a
     * value survives a round trip through the core type.
     */
    internal object Factory {
        // The when has no else branch, so it compiles only while every CoreDirectionManeuverType
        // constant is listed. A constant added on the core side must get a matching object and
        // branch here before this builds.
        fun convertToPublic(coreDirectionManeuverType: CoreDirectionManeuverType): DirectionManeuverType {
            // Each branch returns an object declaration, so repeated calls with the same core
            // value give the same instance. Results can be compared by identity or checked with
            // is.
            return when (coreDirectionManeuverType) {
                // UNKNOWN maps to an object rather than throwing, so every core value yields a
                // public type and this function never throws.
                CoreDirectionManeuverType.UNKNOWN -> Unknown
                CoreDirectionManeuverType.STOP -> Stop
                CoreDirectionManeuverType.STRAIGHT -> Straight
                CoreDirectionManeuverType.BEARLEFT -> BearLeft
                CoreDirectionManeuverType.BEARRIGHT -> BearRight
                CoreDirectionManeuverType.TURNLEFT -> TurnLeft
                CoreDirectionManeuverType.TURNRIGHT -> TurnRight
                CoreDirectionManeuverType.SHARPLEFT -> SharpLeft
                CoreDirectionManeuverType.SHARPRIGHT -> SharpRight
                CoreDirectionManeuverType.UTURN -> UTurn
                CoreDirectionManeuverType.FERRY -> Ferry
                CoreDirectionManeuverType.ROUNDABOUT -> Roundabout
                CoreDirectionManeuverType.HIGHWAYMERGE -> HighwayMerge
                CoreDirectionManeuverType.HIGHWAYEXIT -> HighwayExit
                CoreDirectionManeuverType.HIGHWAYCHANGE -> HighwayChange
                CoreDirectionManeuverType.FORKCENTER -> ForkCenter
                CoreDirectionManeuverType.FORKLEFT -> ForkLeft
                CoreDirectionManeuverType.FORKRIGHT -> ForkRight
                CoreDirectionManeuverType.DEPART -> Depart
                CoreDirectionManeuverType.TRIPITEM -> TripItem
                // ENDOFFERRY is a separate value from FERRY. Mapping it to Ferry would lose the
                // point where the ferry portion ends.
                CoreDirectionManeuverType.ENDOFFERRY -> EndOfFerry
                CoreDirectionManeuverType.RAMPRIGHT -> RampRight
                CoreDirectionManeuverType.RAMPLEFT -> RampLeft
                // The four lane cases differ only in word order, so a swapped pair would still
                // compile and silently map to the wrong object. TURNLEFTRIGHT must stay with
                // TurnLeftRight, not TurnRightLeft.
                CoreDirectionManeuverType.TURNLEFTRIGHT -> TurnLeftRight
                CoreDirectionManeuverType.TURNRIGHTLEFT -> TurnRightLeft
                CoreDirectionManeuverType.TURNRIGHTRIGHT -> TurnRightRight
                CoreDirectionManeuverType.TURNLEFTLEFT -> TurnLeftLeft
                CoreDirectionManeuverType.PEDESTRIANRAMP -> PedestrianRamp
                CoreDirectionManeuverType.ELEVATOR -> Elevator
                CoreDirectionManeuverType.ESCALATOR -> Escalator
                CoreDirectionManeuverType.STAIRS -> Stairs
                CoreDirectionManeuverType.DOORPASSAGE -> DoorPassage
            }
        }
    }
}

package com.sytenix.analysis

import com.sytenix.Color
import com.sytenix.internal.jni.CoreLineOfSight
import com.sytenix.internal.jni.CoreTargetVisibilityChangedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An abstract base for Line of Sight.
 *
 * A line of sight is a visibility or obstruction analysis between an observer and a target.
 */
public sealed class LineOfSight(coreLineOfSight: CoreLineOfSight) : Analysis(coreLineOfSight) {

    /**
     * This is seeded from core in init and then overwritten by the core callback on each
     * visibility change.
     */
    private val _targetVisibility: MutableStateFlow<LineOfSightTargetVisibility> = MutableStateFlow(
        LineOfSightTargetVisibility.Factory.convertToPublic(coreLineOfSight.targetVisibility)
    )

    private val targetVisibilityChangedCallbackListener = CoreTargetVisibilityChangedCallbackListener { coreTargetVisibility ->
        _targetVisibility.value = LineOfSightTargetVisibility.Factory.convertToPublic(coreTargetVisibility)
    }

    /**
     * A property representing the visibility of the target with respect to the observer.
     */
    public val targetVisibility: StateFlow<LineOfSightTargetVisibility>

    public object Factory : LineOfSightFactory()

    /**
     * The flow is created before the callback is registered. A callback that fires immediately
     * would otherwise find _targetVisibility unset.
     */
    init {
        targetVisibility = _targetVisibility.asStateFlow()
        coreLineOfSight.setTargetVisibilityChangedCallback(targetVisibilityChangedCallbackListener)
    }

    /**
     * This is declared after init, so it is still unset while init runs. That is why init uses the
     * constructor parameter.
     */
    internal val coreLineOfSight = coreLineOfSight

    /**
     * These read and write core statics, so a change applies to every line of sight, not to a
     * single instance.
     */
    public companion object {
        /**
         * The width of the polyline representing line of sight.
         */
        public var lineWidth: Float
            get() = CoreLineOfSight.getLineWidth()
            set(value) {
                CoreLineOfSight.setLineWidth(value)
            }
        /**
         * The color of line segments of the line of sight polyline that are visible.
         */
        public var visibleColor: Color
            get() = Color.Factory.convertToPublic(CoreLineOfSight.getVisibleColor())!!
            set(value) {
                CoreLineOfSight.setVisibleColor(value.coreColor)
            }
        /**
         * The color of line segments of the line of sight polyline that are obstructed.
         */
        public var obstructedColor: Color
            get() = Color.Factory.convertToPublic(CoreLineOfSight.getObstructedColor())!!
            set(value) {
                CoreLineOfSight.setObstructedColor(value.coreColor)
            }
    }
}

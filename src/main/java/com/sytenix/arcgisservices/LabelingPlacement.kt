package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLabelingPlacement

/**
 * Specifies label placement on the feature and affects graphic display and the label generation process.
 */
public sealed class LabelingPlacement(internal val coreLabelingPlacement: CoreLabelingPlacement) {
    /**
     * The optimal label placement determined by the engine for best label quality. It takes into consideration
     * the geometry for each specific feature to determine the best placement and generate high-quality
     * label of that feature. The automatic mode is not used as placement option in label definition, but
     * it can be used as default fallback option in code.
     */
    public object Automatic : LabelingPlacement(CoreLabelingPlacement.AUTOMATIC)
    /**
     * Public counterpart of CoreLabelingPlacement.UNKNOWN. Factory.convertToPublic returns it for
     * that core value, so it can reach callers even though it has no doc of its own.
     */
    public object Unknown : LabelingPlacement(CoreLabelingPlacement.UNKNOWN)

    /**
     * Places labels above the line after the line's start.
     */
    public object LineAboveAfter : LabelingPlacement(CoreLabelingPlacement.LINEABOVEAFTER)

    /**
     * Places labels above the line along the line.
     */
    public object LineAboveAlong : LabelingPlacement(CoreLabelingPlacement.LINEABOVEALONG)

    /**
     * Places labels above the line before the line's end.
     */
    public object LineAboveBefore : LabelingPlacement(CoreLabelingPlacement.LINEABOVEBEFORE)

    /**
     * Places labels above the line at the end of the line.
     */
    public object LineAboveEnd : LabelingPlacement(CoreLabelingPlacement.LINEABOVEEND)

    /**
     * Places labels above the line at the start of the line.
     */
    public object LineAboveStart : LabelingPlacement(CoreLabelingPlacement.LINEABOVESTART)

    /**
     * Places labels below the line after the line's start.
     */
    public object LineBelowAfter : LabelingPlacement(CoreLabelingPlacement.LINEBELOWAFTER)

    /**
     * Places labels below the line along the line.
     */
    public object LineBelowAlong : LabelingPlacement(CoreLabelingPlacement.LINEBELOWALONG)

    /**
     * Places labels below the line before the line's end.
     */
    public object LineBelowBefore : LabelingPlacement(CoreLabelingPlacement.LINEBELOWBEFORE)

    /**
     * Places labels below the line at the end of the line.
     */
    public object LineBelowEnd : LabelingPlacement(CoreLabelingPlacement.LINEBELOWEND)

    /**
     * Places labels below the line at the start of the line.
     */
    public object LineBelowStart : LabelingPlacement(CoreLabelingPlacement.LINEBELOWSTART)

    /**
     * Places labels on the line after the line's start.
     */
    public object LineCenterAfter : LabelingPlacement(CoreLabelingPlacement.LINECENTERAFTER)

    /**
     * Places labels on the line and follows it.
     */
    public object LineCenterAlong : LabelingPlacement(CoreLabelingPlacement.LINECENTERALONG)

    /**
     * Places labels on the line before the line's end.
     */
    public object LineCenterBefore : LabelingPlacement(CoreLabelingPlacement.LINECENTERBEFORE)

    /**
     * Places labels on the line at the end of the line.
     */
    public object LineCenterEnd : LabelingPlacement(CoreLabelingPlacement.LINECENTEREND)

    /**
     * Places labels on the line at the start of the line.
     */
    public object LineCenterStart : LabelingPlacement(CoreLabelingPlacement.LINECENTERSTART)

    /**
     * Places the label centered above the point.
     */
    public object PointAboveCenter : LabelingPlacement(CoreLabelingPlacement.POINTABOVECENTER)

    /**
     * Places the label to the left above the point.
     */
    public object PointAboveLeft : LabelingPlacement(CoreLabelingPlacement.POINTABOVELEFT)

    /**
     * Places the label to the right above the point.
     */
    public object PointAboveRight : LabelingPlacement(CoreLabelingPlacement.POINTABOVERIGHT)

    /**
     * Places the label centered below the point.
     */
    public object PointBelowCenter : LabelingPlacement(CoreLabelingPlacement.POINTBELOWCENTER)

    /**
     * Places the label to the left below the point.
     */
    public object PointBelowLeft : LabelingPlacement(CoreLabelingPlacement.POINTBELOWLEFT)

    /**
     * Places the label to the right below the point.
     */
    public object PointBelowRight : LabelingPlacement(CoreLabelingPlacement.POINTBELOWRIGHT)

    /**
     * Places the label at the center of the point.
     */
    public object PointCenterCenter : LabelingPlacement(CoreLabelingPlacement.POINTCENTERCENTER)

    /**
     * Places the label to the left of the point but centered vertically.
     */
    public object PointCenterLeft : LabelingPlacement(CoreLabelingPlacement.POINTCENTERLEFT)

    /**
     * Places the label to the right of the point but centered vertically.
     */
    public object PointCenterRight : LabelingPlacement(CoreLabelingPlacement.POINTCENTERRIGHT)

    /**
     *  The label will be placed on the polygon regardless of its shape, at a horizontal orientation.
     */
    public object PolygonAlwaysHorizontal : LabelingPlacement(CoreLabelingPlacement.POLYGONALWAYSHORIZONTAL)

    /**
     * Converts core values to public ones. The reverse needs no lookup, because every object above
     * already carries its core value in coreLabelingPlacement.
     */
    internal object Factory {

        /**
         * Converts a [CoreLabelingPlacement] value to a public [LabelingPlacement] value.
         */
        fun convertToPublic(coreLabelingPlacement: CoreLabelingPlacement): LabelingPlacement {
            // There is no else branch, so this when only compiles while it covers every
            // CoreLabelingPlacement value. A new core value therefore needs both a new object and
            // a branch here. Each branch must return the object built with that same core value.
            // That keeps a round trip stable: convertToPublic(x.coreLabelingPlacement) gives back
            // x.
            return when (coreLabelingPlacement) {
                // Every result is a singleton object, so repeated conversions return the same
                // instance. Callers can compare results with == or use them in when without else.
                CoreLabelingPlacement.AUTOMATIC -> Automatic
                CoreLabelingPlacement.UNKNOWN -> Unknown
                CoreLabelingPlacement.LINEABOVEAFTER -> LineAboveAfter
                CoreLabelingPlacement.LINEABOVEALONG -> LineAboveAlong
                CoreLabelingPlacement.LINEABOVEBEFORE -> LineAboveBefore
                CoreLabelingPlacement.LINEABOVEEND -> LineAboveEnd
                CoreLabelingPlacement.LINEABOVESTART -> LineAboveStart
                CoreLabelingPlacement.LINEBELOWAFTER -> LineBelowAfter
                CoreLabelingPlacement.LINEBELOWALONG -> LineBelowAlong
                CoreLabelingPlacement.LINEBELOWBEFORE -> LineBelowBefore
                CoreLabelingPlacement.LINEBELOWEND -> LineBelowEnd
                CoreLabelingPlacement.LINEBELOWSTART -> LineBelowStart
                CoreLabelingPlacement.LINECENTERAFTER -> LineCenterAfter
                CoreLabelingPlacement.LINECENTERALONG -> LineCenterAlong
                CoreLabelingPlacement.LINECENTERBEFORE -> LineCenterBefore
                CoreLabelingPlacement.LINECENTEREND -> LineCenterEnd
                CoreLabelingPlacement.LINECENTERSTART -> LineCenterStart
                CoreLabelingPlacement.POINTABOVECENTER -> PointAboveCenter
                CoreLabelingPlacement.POINTABOVELEFT -> PointAboveLeft
                CoreLabelingPlacement.POINTABOVERIGHT -> PointAboveRight
                CoreLabelingPlacement.POINTBELOWCENTER -> PointBelowCenter
                CoreLabelingPlacement.POINTBELOWLEFT -> PointBelowLeft
                CoreLabelingPlacement.POINTBELOWRIGHT -> PointBelowRight
                CoreLabelingPlacement.POINTCENTERCENTER -> PointCenterCenter
                CoreLabelingPlacement.POINTCENTERLEFT -> PointCenterLeft
                CoreLabelingPlacement.POINTCENTERRIGHT -> PointCenterRight
                CoreLabelingPlacement.POLYGONALWAYSHORIZONTAL -> PolygonAlwaysHorizontal
            }
        }
    }
}

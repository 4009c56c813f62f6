package com.sytenix.data

import com.sytenix.internal.jni.CoreDrawingTool

/**
 * Provides the names of Symbol Drawing Tools.
 */
public sealed class DrawingTool(internal val coreDrawingTool: CoreDrawingTool) {

    /**
     * The drawing tool is NONE.
     */
    public object None : DrawingTool(CoreDrawingTool.NONE)

    /**
     * The drawing tool is AutoCompletePolygon.
     */
    public object AutoCompletePolygon : DrawingTool(CoreDrawingTool.AUTOCOMPLETEPOLYGON)

    /**
     * The drawing tool is Circle.
     */
    public object Circle : DrawingTool(CoreDrawingTool.CIRCLE)

    /**
     * The drawing tool is DownArrow.
     */
    public object DownArrow : DrawingTool(CoreDrawingTool.DOWNARROW)

    /**
     * The drawing tool is Ellipse.
     */
    public object Ellipse : DrawingTool(CoreDrawingTool.ELLIPSE)

    /**
     * The drawing tool is FreeHand.
     */
    public object FreeHand : DrawingTool(CoreDrawingTool.FREEHAND)

    /**
     * The drawing tool is LeftArrow.
     */
    public object LeftArrow : DrawingTool(CoreDrawingTool.LEFTARROW)

    /**
     * The drawing tool is Line.
     */
    public object Line : DrawingTool(CoreDrawingTool.LINE)

    /**
     * The drawing tool is Point.
     */
    public object Point : DrawingTool(CoreDrawingTool.POINT)

    /**
     * The drawing tool is Polygon.
     */
    public object Polygon : DrawingTool(CoreDrawingTool.POLYGON)

    /**
     * The drawing tool is Rectangle.
     */
    public object Rectangle : DrawingTool(CoreDrawingTool.RECTANGLE)

    /**
     * The drawing tool is RightArrow.
     */
    public object RightArrow : DrawingTool(CoreDrawingTool.RIGHTARROW)

    /**
     * The drawing tool is Text.
     */
    public object Text : DrawingTool(CoreDrawingTool.TEXT)

    /**
     * The drawing tool is Triangle.
     */
    public object Triangle : DrawingTool(CoreDrawingTool.TRIANGLE)

    /**
     * The drawing tool is UpArrow.
     */
    public object UpArrow : DrawingTool(CoreDrawingTool.UPARROW)

    /**
     * The drawing tool is an unknown type.
     */
    public object Unknown : DrawingTool(CoreDrawingTool.UNKNOWN)

    /**
     * A factory object used to retrieve instances of DrawingTool. The factory is responsible
     * for converting from CoreDrawingTool to DrawingTool.
     */
    public object Factory {

        /**
         * Converts the public DrawingTool from the provided CoreDrawingTool.
         *
         * @param coreDrawingTool the CoreDrawingTool object
         * @return the public DrawingTool type
         */
        public fun convertToPublic(coreDrawingTool: CoreDrawingTool): DrawingTool =
            when (coreDrawingTool) {
                // The when is exhaustive with no else branch, so every CoreDrawingTool constant
                // must be mapped here, and adding one to the core type stops compilation until it
                // is. Each branch returns a singleton object, so converting the same core value
                // twice yields the identical instance and identity comparison works. UNKNOWN maps
                // to Unknown, so conversion never throws for a known constant.
                CoreDrawingTool.NONE -> None
                CoreDrawingTool.AUTOCOMPLETEPOLYGON -> AutoCompletePolygon
                CoreDrawingTool.CIRCLE -> Circle
                CoreDrawingTool.DOWNARROW -> DownArrow
                CoreDrawingTool.ELLIPSE -> Ellipse
                CoreDrawingTool.FREEHAND -> FreeHand
                CoreDrawingTool.LEFTARROW -> LeftArrow
                CoreDrawingTool.LINE -> Line
                CoreDrawingTool.POINT -> Point
                CoreDrawingTool.POLYGON -> Polygon
                CoreDrawingTool.RECTANGLE -> Rectangle
                CoreDrawingTool.RIGHTARROW -> RightArrow
                CoreDrawingTool.TEXT -> Text
                CoreDrawingTool.TRIANGLE -> Triangle
                CoreDrawingTool.UPARROW -> UpArrow
                CoreDrawingTool.UNKNOWN -> Unknown
            }
    }
}

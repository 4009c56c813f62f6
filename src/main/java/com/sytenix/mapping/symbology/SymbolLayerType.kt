package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolLayerType

/**
 * The different types of symbol layers. Symbols are composed of one or more symbol layers.
 */
public sealed class SymbolLayerType(internal val coreSymbolLayerType: CoreSymbolLayerType) {
    /**
     * Unknown symbol layer type.
     */
    public object Unknown : SymbolLayerType(CoreSymbolLayerType.UNKNOWN)

    /**
     * A generic symbol layer.
     */
    public object SymbolLayer : SymbolLayerType(CoreSymbolLayerType.SYMBOLLAYER)

    /**
     * A symbol layer representing a marker.
     */
    public object MarkerSymbolLayer : SymbolLayerType(CoreSymbolLayerType.MARKERSYMBOLLAYER)

    /**
     * A symbol layer representing a vector marker.
     */
    public object VectorMarkerSymbolLayer : SymbolLayerType(CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER)

    /**
     * A symbol layer representing a stroke.
     */
    public object StrokeSymbolLayer : SymbolLayerType(CoreSymbolLayerType.STROKESYMBOLLAYER)

    /**
     * A symbol layer representing a solid stroke.
     */
    public object SolidStrokeSymbolLayer : SymbolLayerType(CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER)

    /**
     * A symbol layer representing a picture marker symbol.
     */
    public object PictureMarkerSymbolLayer : SymbolLayerType(CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER)

    /**
     * A symbol layer representing a fill.
     */
    public object FillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.FILLSYMBOLLAYER)

    /**
     * A symbol layer representing a solid color fill.
     */
    public object SolidFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER)

    /**
     * A symbol layer representing a picture fill.
     */
    public object PictureFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER)

    /**
     * A symbol layer representing a hatched fill.
     */
    public object HatchFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.HATCHFILLSYMBOLLAYER)

    /**
     * Maps each core value back to the singleton declared above, so callers can compare results by
     * identity. Each branch must mirror the constructor argument of its object; a swapped pair
     * would pass compilation but change the type on the way back.
     */
    internal object Factory {
        fun convertToPublic(coreSymbolLayerType: CoreSymbolLayerType): SymbolLayerType {
            // With no else branch, this `when` compiles only while it covers every
            // CoreSymbolLayerType constant, so a new core constant needs its own object and branch
            // here.
            return when (coreSymbolLayerType) {
                // UNKNOWN is a normal result, not an error, and maps to its own object.
                CoreSymbolLayerType.UNKNOWN -> Unknown
                CoreSymbolLayerType.SYMBOLLAYER -> SymbolLayer
                CoreSymbolLayerType.MARKERSYMBOLLAYER -> MarkerSymbolLayer
                CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER -> VectorMarkerSymbolLayer
                CoreSymbolLayerType.STROKESYMBOLLAYER -> StrokeSymbolLayer
                CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER -> SolidStrokeSymbolLayer
                CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER -> PictureMarkerSymbolLayer
                CoreSymbolLayerType.FILLSYMBOLLAYER -> FillSymbolLayer
                CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER -> SolidFillSymbolLayer
                CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER -> PictureFillSymbolLayer
                CoreSymbolLayerType.HATCHFILLSYMBOLLAYER -> HatchFillSymbolLayer
            }
        }
    }
}

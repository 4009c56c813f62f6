/*
 * Pairs each CoreSymbolType constant with one singleton public object, each of which keeps its
 * constant in coreSymbolType for the way back to the core. Factory.convertToPublic goes the other
 * way, from a core constant to the matching object. The two directions stay consistent because
 * each branch returns the object built with that same constant, so converting an object's
 * coreSymbolType gives back that same object.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolType

/** Types of SymbolType. */
public sealed class SymbolType(internal val coreSymbolType: CoreSymbolType) {

    /** Simple fill symbol. */
    public object SimpleFillSymbol : SymbolType(CoreSymbolType.SIMPLEFILLSYMBOL)

    /** Simple line symbol. */
    public object SimpleLineSymbol : SymbolType(CoreSymbolType.SIMPLELINESYMBOL)

    /** Simple marker symbol. */
    public object SimpleMarkerSymbol : SymbolType(CoreSymbolType.SIMPLEMARKERSYMBOL)

    /** Picture marker symbol. */
    public object PictureMarkerSymbol : SymbolType(CoreSymbolType.PICTUREMARKERSYMBOL)

    /** Text symbol. */
    public object TextSymbol : SymbolType(CoreSymbolType.TEXTSYMBOL)

    /** Simple marker scene symbol. */
    public object SimpleMarkerSceneSymbol : SymbolType(CoreSymbolType.SIMPLEMARKERSCENESYMBOL)

    /** Model scene symbol. */
    public object ModelSceneSymbol : SymbolType(CoreSymbolType.MODELSCENESYMBOL)

    /** Distance composite scene symbol. */
    public object DistanceCompositeSceneSymbol : SymbolType(CoreSymbolType.DISTANCECOMPOSITESCENESYMBOL)

    /** Unsupported symbol. */
    public object UnsupportedSymbol : SymbolType(CoreSymbolType.UNSUPPORTEDSYMBOL)

    /** Composite symbol. */
    public object CompositeSymbol: SymbolType(CoreSymbolType.COMPOSITESYMBOL)

    /** Picture fill symbol. */
    public object PictureFillSymbol: SymbolType(CoreSymbolType.PICTUREFILLSYMBOL)

    /** Multilayer point symbol. */
    public object MultilayerPointSymbol: SymbolType(CoreSymbolType.MULTILAYERPOINTSYMBOL)

    /** Multilayer polyline symbol. */
    public object MultilayerPolylineSymbol: SymbolType(CoreSymbolType.MULTILAYERPOLYLINESYMBOL)

    /** Multilayer polygon symbol. */
    public object MultilayerPolygonSymbol: SymbolType(CoreSymbolType.MULTILAYERPOLYGONSYMBOL)

    /** Unknown symbol. */
    public object Unknown : SymbolType(CoreSymbolType.UNKNOWN)

    /**
     * Holds no state; a new constant on either side needs both a new nested object and a new
     * branch here.
     */
    internal object Factory {
        /** Converts a core symbol type to its public SymbolType. */
        fun convertToPublic(
            coreSymbolType: CoreSymbolType
        ): SymbolType = when (coreSymbolType) {
            // The when has no else branch, so every CoreSymbolType constant must be listed and
            // each returns a shared singleton rather than a new instance.
            CoreSymbolType.SIMPLEFILLSYMBOL -> SimpleFillSymbol
            CoreSymbolType.SIMPLELINESYMBOL -> SimpleLineSymbol
            CoreSymbolType.SIMPLEMARKERSYMBOL -> SimpleMarkerSymbol
            CoreSymbolType.PICTUREMARKERSYMBOL -> PictureMarkerSymbol
            // Inside SymbolType this name resolves to the nested object SymbolType.TextSymbol, not
            // the TextSymbol class; for example, TEXTSYMBOL maps to the object whose
            // coreSymbolType is TEXTSYMBOL.
            CoreSymbolType.TEXTSYMBOL -> TextSymbol
            CoreSymbolType.SIMPLEMARKERSCENESYMBOL -> SimpleMarkerSceneSymbol
            CoreSymbolType.MODELSCENESYMBOL -> ModelSceneSymbol
            CoreSymbolType.DISTANCECOMPOSITESCENESYMBOL -> DistanceCompositeSceneSymbol
            // UNSUPPORTEDSYMBOL and UNKNOWN are separate constants and map to separate objects, so
            // neither stands in for the other.
            CoreSymbolType.UNSUPPORTEDSYMBOL -> UnsupportedSymbol
            CoreSymbolType.COMPOSITESYMBOL -> CompositeSymbol
            CoreSymbolType.PICTUREFILLSYMBOL -> PictureFillSymbol
            CoreSymbolType.MULTILAYERPOINTSYMBOL -> MultilayerPointSymbol
            CoreSymbolType.MULTILAYERPOLYLINESYMBOL -> MultilayerPolylineSymbol
            CoreSymbolType.MULTILAYERPOLYGONSYMBOL -> MultilayerPolygonSymbol
            CoreSymbolType.UNKNOWN -> Unknown
        }
    }
}

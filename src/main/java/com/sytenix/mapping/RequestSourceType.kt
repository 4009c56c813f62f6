package com.sytenix.mapping

import com.sytenix.internal.jni.CoreRequestSourceType

/**
 * Represents a request source type.
 */
public sealed class RequestSourceType(
    internal val coreRequestSourceType: CoreRequestSourceType
) {
    /** A request originating from some other source. */
    public object Other : RequestSourceType(coreRequestSourceType = CoreRequestSourceType.OTHER)

    /** A symbol request originating from a picture marker symbol. */
    public object PictureMarkerSymbol : RequestSourceType(coreRequestSourceType = CoreRequestSourceType.PICTUREMARKERSYMBOL)

    /** A request originating from an unknown layer. */
    public object UnknownLayer : RequestSourceType(coreRequestSourceType = CoreRequestSourceType.UNKNOWNLAYER)

    /** A symbol request originating from a picture fill symbol. */
    public object PictureFillSymbol : RequestSourceType(coreRequestSourceType = CoreRequestSourceType.PICTUREFILLSYMBOL)

    /** A symbol request originating from a model symbol. */
    public object ModelSymbol : RequestSourceType(coreRequestSourceType = CoreRequestSourceType.MODELSYMBOL)

    /**
     * Maps each core value back to its singleton, so callers can compare with == or match by type.
     */
    internal object Factory {
        /**
         * The when has no else branch, so adding a core constant stops compilation until it gets a
         * case here. Each case must return the object built with that same constant.
         */
        fun convertToPublic(coreRequestSourceType: CoreRequestSourceType): RequestSourceType =
            when (coreRequestSourceType) {
                CoreRequestSourceType.OTHER -> Other
                CoreRequestSourceType.PICTUREMARKERSYMBOL -> PictureMarkerSymbol
                CoreRequestSourceType.UNKNOWNLAYER -> UnknownLayer
                CoreRequestSourceType.PICTUREFILLSYMBOL -> PictureFillSymbol
                CoreRequestSourceType.MODELSYMBOL -> ModelSymbol
            }
    }
}

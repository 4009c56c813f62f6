package com.sytenix

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreRGBColor

/**
 * A color with a Red, Green, Blue and Alpha (RGBA) value.
 */
@JvmInline
public value class Color internal constructor(
    public val argb: Int
) {

    /**
     * Returns the Alpha value of the color.
     */
    public val alpha: Int
        get() = (argb shr 24) and 0xFF

    /**
     * Returns the Red value of the color.
     */
    public val red: Int
        get() = (argb shr 16) and 0xFF

    /**
     * Returns the Green value of the color.
     */
    public val green: Int
        get() = (argb shr 8) and 0xFF

    /**
     * Returns the Blue value of the color.
     */
    public val blue: Int
        get() = argb and 0xFF

    /**
     * Returns a [CoreColor] instance that is equivalent to this [Color].
     */
    internal val coreColor: CoreColor
        get() = CoreRGBColor(
            red.toShort(),
            green.toShort(),
            blue.toShort(),
            alpha.toShort()
        )

    /**
     * The packed argb value is taken from core as is, without masking.
     */
    internal constructor(coreColor: CoreColor) : this(coreColor.argb)

    /**
     * Destructuring order is alpha, red, green, blue, following the argb layout. This is not the
     * red, green, blue, alpha order of fromRgba.
     */
    public operator fun component1(): Int = alpha

    public operator fun component2(): Int = red

    public operator fun component3(): Int = green

    public operator fun component4(): Int = blue

    public companion object {
        /**
         * alpha defaults to 255, so every preset except transparent is fully opaque.
         */
        public val white: Color = fromRgba(255, 255, 255)
        public val black: Color = fromRgba(0, 0, 0)
        public val red: Color = fromRgba(255, 0, 0)
        public val green: Color = fromRgba(0, 255, 0)
        public val transparent: Color = fromRgba(0, 0, 0, 0)
        public val cyan: Color = fromRgba(0, 255, 255)

        /**
         * Creates a new [Color] instance.
         *
         * @param red Red value of this Color.
         * @param green Green value of this Color.
         * @param blue Blue value of this Color.
         * @param alpha Alpha value of this Color.
         */
        public fun fromRgba(
            @androidx.annotation.IntRange(from = 0, to = 255) red: Int,
            @androidx.annotation.IntRange(from = 0, to = 255) green: Int,
            @androidx.annotation.IntRange(from = 0, to = 255) blue: Int,
            @androidx.annotation.IntRange(from = 0, to = 255) alpha: Int = 255
        ): Color {
            // Each channel is masked to 8 bits, so an out-of-range value wraps instead of spilling
            // into a neighbour, e.g. red = 256 becomes 0. fromRgba(255, 0, 0) packs to 0xFFFF0000.
            // Any alpha of 128 or more sets the sign bit, making argb negative; the getters mask
            // after shifting, so they are unaffected.
            val argb = ((red and 0xFF) shl 16) or
                    ((green and 0xFF) shl 8) or (blue and 0xFF) or
                    ((alpha and 0xFF) shl 24)
            return Color(argb)
        }
    }

    /**
     * A factory to convert between [CoreColor] and [Color].
     */
    public object Factory :
        ColorFactory()
}

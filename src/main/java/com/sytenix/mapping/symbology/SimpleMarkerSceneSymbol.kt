package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A marker symbol with symbology defined by a SimpleMarkerSceneSymbolStyle in a 3-D scene.
 *
 * @property [style] - The style of the symbol.
 */
public class SimpleMarkerSceneSymbol internal constructor(
    // hold the core instance
    internal val coreSimpleMarkerSceneSymbol: CoreSimpleMarkerSceneSymbol,
    addToCache: Boolean
) : MarkerSceneSymbol(coreSimpleMarkerSceneSymbol) {

    /**
     * Only wrappers built with addToCache set are registered against their core instance. The
     * public constructor always passes true, so a later lookup of this core object can find this
     * wrapper.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSimpleMarkerSceneSymbol, this)
        }
    }

    /**
     * @param [style] - The style of the symbol
     * @param [color] - The color of the symbol. The default is white.
     * @param [height] - The height of the symbol in the units of the SpatialReference of the
     * containing Geometry.
     * @param [width] - The width of the symbol in the units of the SpatialReference of the
     * containing Geometry.
     * @param [depth] - The depth of the symbol in the units of the SpatialReference of the
     * containing Geometry.
     * @param [anchorPosition] - The anchor position of the symbol relative to a given 3-D point.
     */
    public constructor(
        style: SimpleMarkerSceneSymbolStyle = SimpleMarkerSceneSymbolStyle.Sphere,
        color: Color = Color.white,
        height: Double = 100.0,
        width: Double = 100.0,
        depth: Double = 100.0,
        anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
    ) : this(
        CoreSimpleMarkerSceneSymbol(
            style.coreSimpleMarkerSceneSymbolStyle,
            color.coreColor,
            height,
            width,
            depth,
            anchorPosition.coreSceneSymbolAnchorPosition
        ),
        true
    )


    /**
     * The style of the symbol.
     */
    public var style: SimpleMarkerSceneSymbolStyle
        get() {
            // The style is never stored on the Kotlin side; each read asks the core, so changes
            // made through another wrapper of the same core show up here.
            return SimpleMarkerSceneSymbolStyle.Factory.convertToPublic(coreSimpleMarkerSceneSymbol.style)
        }
        set(value) {
            // This writes straight through to the core symbol; no Kotlin field changes.
            coreSimpleMarkerSceneSymbol.setStyle(value.coreSimpleMarkerSceneSymbolStyle)
        }

    /**
     * The core clone is a separate core object, so the wrapper returned is a different instance
     * from this one.
     */
    public override fun clone(): SimpleMarkerSceneSymbol {
        // convertToPublic returns a nullable type; the non-null assertion throws if no wrapper
        // comes back for the cloned core.
        return Factory.convertToPublic(this.coreSimpleMarkerSceneSymbol.clone() as CoreSimpleMarkerSceneSymbol)!!
    }

    /**
     * The factory builds wrappers through this lambda and passes on its own addToCache flag, so
     * the factory decides whether a wrapper it creates gets registered.
     */
    internal object Factory : WrapperCachingFactory<CoreSimpleMarkerSceneSymbol, SimpleMarkerSceneSymbol>(
        { coreSymbol, addToCache -> SimpleMarkerSceneSymbol(coreSymbol, addToCache) }
    )

    /**
     * Each helper fixes the shape and passes the given sizes straight to the core, with no range
     * checks here. The anchor defaults to Bottom, as in the public constructor.
     */
    public companion object {

        /**
         * Creates and returns a cone shaped simple marker scene symbol.
         *
         * @param [color] - The color of the symbol.
         * @param [diameter] - The diameter of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [height] - The height of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [anchorPosition] - The anchor position of the symbol. The default is set to Bottom.
         */

        public fun cone(
            color: Color,
            diameter: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom,
        ): SimpleMarkerSceneSymbol {
            // Takes a diameter and a height, unlike cube and sphere, which take one size.
            return Factory.convertToPublic(
                CoreSimpleMarkerSceneSymbol.coneWithColorDiameterHeightAnchorPosition(
                    color.coreColor,
                    diameter,
                    height,
                    anchorPosition.coreSceneSymbolAnchorPosition,
                )
            )!!
        }

        /**
         * Creates and returns a cube shaped simple marker scene symbol.
         *
         * @param [color] - The color of the symbol.
         * @param [size] - The size of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [anchorPosition] - The anchor position of the symbol. The default is set to Bottom.
         */

        public fun cube(
            color: Color,
            size: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom,
        ): SimpleMarkerSceneSymbol {
            // A single size stands for every edge, so there is no separate height.
            return Factory.convertToPublic(
                CoreSimpleMarkerSceneSymbol.cubeWithColorSizeAnchorPosition(
                    color.coreColor,
                    size,
                    anchorPosition.coreSceneSymbolAnchorPosition,
                )
            )!!
        }

        /**
         * Creates and returns a cylinder shaped simple marker scene symbol.
         *
         * @param [color] - The color of the symbol.
         * @param [diameter] - The diameter of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [height] - The height of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [anchorPosition] - The anchor position of the symbol. The default is set to Bottom.
         */

        public fun cylinder(
            color: Color,
            diameter: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom,
        ): SimpleMarkerSceneSymbol {
            // Takes the same parameters as cone and differs only in the core call.
            return Factory.convertToPublic(
                CoreSimpleMarkerSceneSymbol.cylinderWithColorDiameterHeightAnchorPosition(
                    color.coreColor,
                    diameter,
                    height,
                    anchorPosition.coreSceneSymbolAnchorPosition,
                )
            )!!
        }

        /**
         * Creates and returns a diamond shaped simple marker scene symbol.
         *
         * @param [color] - The color of the symbol.
         * @param [size] - The size of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [height] - The height of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [anchorPosition] - The anchor position of the symbol. The default is set to Bottom.
         */

        public fun diamond(
            color: Color,
            size: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom,
        ): SimpleMarkerSceneSymbol {
            // Takes size and height, the same parameters as tetrahedron.
            return Factory.convertToPublic(
                CoreSimpleMarkerSceneSymbol.diamondWithColorSizeHeightAnchorPosition(
                    color.coreColor,
                    size,
                    height,
                    anchorPosition.coreSceneSymbolAnchorPosition,
                )
            )!!
        }

        /**
         * Creates and returns a sphere shaped simple marker scene symbol.
         *
         * @param [color] - The color of the symbol.
         * @param [diameter] - The diameter of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [anchorPosition] - The anchor position of the symbol. The default is set to Bottom.
         */

        public fun sphere(
            color: Color,
            diameter: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom,
        ): SimpleMarkerSceneSymbol {
            // Only a diameter is given, so the sphere has no separate height.
            return Factory.convertToPublic(
                CoreSimpleMarkerSceneSymbol.sphereWithColorDiameterAnchorPosition(
                    color.coreColor,
                    diameter,
                    anchorPosition.coreSceneSymbolAnchorPosition,
                )
            )!!
        }

        /**
         * Creates and returns a tetrahedron shaped simple marker scene symbol.
         *
         * @param [color] - The color of the symbol.
         * @param [size] - The size of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [height] - The height of the symbol in the units of the SpatialReference of the containing Geometry.
         * @param [anchorPosition] - The anchor position of the symbol. The default is set to Bottom.
         */

        public fun tetrahedron(
            color: Color,
            size: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom,
        ): SimpleMarkerSceneSymbol {
            // A null result from convertToPublic throws through the non-null assertion instead of
            // returning null.
            return Factory.convertToPublic(
                CoreSimpleMarkerSceneSymbol.tetrahedronWithColorSizeHeightAnchorPosition(
                    color.coreColor,
                    size,
                    height,
                    anchorPosition.coreSceneSymbolAnchorPosition,
                )
            )!!
        }
    }
}

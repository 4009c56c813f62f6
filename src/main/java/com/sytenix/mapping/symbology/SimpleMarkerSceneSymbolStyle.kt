/*
 * Gives the six shapes of a SimpleMarkerSceneSymbol as singleton objects, each holding its
 * CoreSimpleMarkerSceneSymbolStyle value. The style property of SimpleMarkerSceneSymbol uses both
 * directions: its setter sends the wrapped core value down, and its getter maps the core value
 * back through Factory.convertToPublic.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbolStyle

/**
 * Represents the style of a SimpleMarkerSceneSymbol.
 *
 */
public sealed class SimpleMarkerSceneSymbolStyle(internal val coreSimpleMarkerSceneSymbolStyle: CoreSimpleMarkerSceneSymbolStyle) {

    /**
     * Triangular cone.
     *
     */
    public object Cone : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.CONE)

    /**
     * Square cube.
     *
     */
    public object Cube : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.CUBE)

    /**
     * Circular cylinder.
     *
     */
    public object Cylinder : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.CYLINDER)

    /**
     * Square diamond.
     *
     */
    public object Diamond : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.DIAMOND)

    /**
     * Spherical sphere. (Default value.)
     *
     */
    public object Sphere : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.SPHERE)

    /**
     * Triangular tetrahedron.
     *
     */
    public object Tetrahedron : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.TETRAHEDRON)

    internal object Factory {
        /**
         * Must handle every core constant because the when has no else branch. Results are shared
         * singletons, so a core SPHERE yields the same Sphere object that the
         * SimpleMarkerSceneSymbol constructor uses as its default.
         */
        fun convertToPublic(coreSimpleMarkerSceneSymbolStyle: CoreSimpleMarkerSceneSymbolStyle): SimpleMarkerSceneSymbolStyle {
            return when (coreSimpleMarkerSceneSymbolStyle) {
                CoreSimpleMarkerSceneSymbolStyle.CONE -> Cone
                CoreSimpleMarkerSceneSymbolStyle.CUBE -> Cube
                CoreSimpleMarkerSceneSymbolStyle.CYLINDER -> Cylinder
                CoreSimpleMarkerSceneSymbolStyle.DIAMOND -> Diamond
                CoreSimpleMarkerSceneSymbolStyle.SPHERE -> Sphere
                CoreSimpleMarkerSceneSymbolStyle.TETRAHEDRON -> Tetrahedron
            }
        }
    }
}

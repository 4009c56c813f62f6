package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyle

/**
 * The well-known styles for a basemap.
 */
public sealed class BasemapStyle private constructor(
    internal val coreBasemapStyle: CoreBasemapStyle) {
    /**
     * A world imagery basemap style.
     */
    public object ArcGISImagery : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERY)

    /**
     * A world imagery basemap (standard detail) style.
     */
    public object ArcGISImageryStandard : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYSTANDARD)

    /**
     * A light-detailed imagery basemap (standard detail and labels) style.
     */
    public object ArcGISImageryLabels : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYLABELS)

    /**
     * A light-gray-colored base map and labels style.
     */
    public object ArcGISLightGray : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAY)

    /**
     * A light-gray-colored base map (without labels) style.
     */
    public object ArcGISLightGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYBASE)

    /**
     * A light-gray-colored labels style.
     */
    public object ArcGISLightGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYLABELS)

    /**
     * A dark-gray-colored base map and labels style.
     */
    public object ArcGISDarkGray : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAY)

    /**
     * A dark-gray-colored base map (without labels) style.
     */
    public object ArcGISDarkGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYBASE)

    /**
     * A dark-gray-colored labels style.
     */
    public object ArcGISDarkGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYLABELS)

    /**
     * A navigation basemap style.
     */
    public object ArcGISNavigation : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATION)

    /**
     * A navigation night basemap style.
     */
    public object ArcGISNavigationNight : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATIONNIGHT)

    /**
     * A world streets map style.
     */
    public object ArcGISStreets : BasemapStyle(CoreBasemapStyle.ARCGISSTREETS)

    /**
     * A street map night style.
     */
    public object ArcGISStreetsNight : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSNIGHT)

    /**
     * A world street map with shaded relief style.
     */
    public object ArcGISStreetsRelief : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEF)

    /**
     * A topographic map styles that is similar to USGS topo maps.
     */
    public object ArcGISTopographic : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHIC)

    /**
     * An oceans basemap style.
     */
    public object ArcGISOceans : BasemapStyle(CoreBasemapStyle.ARCGISOCEANS)

    /**
     * An oceans basemap base map (without labels) style.
     */
    public object ArcGISOceansBase : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSBASE)

    /**
     * An oceans basemap labels style.
     */
    public object ArcGISOceansLabels : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSLABELS)

    /**
     * A shaded relief basemap style.
     */
    public object ArcGISTerrain : BasemapStyle(CoreBasemapStyle.ARCGISTERRAIN)

    /**
     * A shaded relief basemap base map (without labels) style.
     */
    public object ArcGISTerrainBase : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINBASE)

    /**
     * The shaded relief basemap detail map (without base) style.
     */
    public object ArcGISTerrainDetail : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINDETAIL)

    /**
     * A community basemap style.
     */
    public object ArcGISCommunity : BasemapStyle(CoreBasemapStyle.ARCGISCOMMUNITY)

    /**
     * A charted territory basemap style.
     */
    public object ArcGISChartedTerritory : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORY)

    /**
     * A map style, showing colored pencil views.
     */
    public object ArcGISColoredPencil : BasemapStyle(CoreBasemapStyle.ARCGISCOLOREDPENCIL)

    /**
     * A map style, showing a reimagined view of the landscape.
     */
    public object ArcGISNova : BasemapStyle(CoreBasemapStyle.ARCGISNOVA)

    /**
     * A map style, showing late 20th century colors with muted tones and rural regions.
     */
    public object ArcGISModernAntique : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUE)

    /**
     * A map style, showing a palette reminiscent of the 1930s-50s.
     */
    public object ArcGISMidcentury : BasemapStyle(CoreBasemapStyle.ARCGISMIDCENTURY)

    /**
     * A map style, showing labels for locations, cities, and boundaries with a focus on paper texture.
     */
    public object ArcGISNewspaper : BasemapStyle(CoreBasemapStyle.ARCGISNEWSPAPER)

    /**
     * A map style, showing relief shading.
     */
    public object ArcGISHillshadeLight : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADELIGHT)

    /**
     * A map style, showing relief shading.
     */
    public object ArcGISHillshadeDark : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADEDARK)

    /**
     * A base map with shaded relief and a labels-only overlay map style.
     */
    public object ArcGISStreetsReliefBase : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEFBASE)

    /**
     * A base map without labels style.
     */
    public object ArcGISTopographicBase : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHICBASE)

    /**
     * A base map without labels style.
     */
    public object ArcGISChartedTerritoryBase : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE)

    /**
     * A base map without labels style.
     */
    public object ArcGISModernAntiqueBase : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUEBASE)

    /**
     * An OSM Standard basemap style.
     */
    public object OsmStandard : BasemapStyle(CoreBasemapStyle.OSMSTANDARD)

    /**
     * An OSM Standard Relief basemap style.
     */
    public object OsmStandardRelief : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEF)

    /**
     * An OSM Standard Relief Base basemap style.
     */
    public object OsmStandardReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEFBASE)

    /**
     * An OSM Streets basemap style.
     */
    public object OsmStreets : BasemapStyle(CoreBasemapStyle.OSMSTREETS)

    /**
     * An OSM Streets Relief basemap style.
     */
    public object OsmStreetsRelief : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEF)

    /**
     * An OSM Light Gray basemap style.
     */
    public object OsmLightGray : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAY)

    /**
     * An OSM Light Gray Base basemap style.
     */
    public object OsmLightGrayBase : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYBASE)

    /**
     * An OSM Light Gray Labels basemap style.
     */
    public object OsmLightGrayLabels : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYLABELS)

    /**
     * An OSM Dark Gray basemap style.
     */
    public object OsmDarkGray : BasemapStyle(CoreBasemapStyle.OSMDARKGRAY)

    /**
     * An OSM Dark Gray Base basemap style.
     */
    public object OsmDarkGrayBase : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYBASE)

    /**
     * An OSM Dark Gray Labels basemap style.
     */
    public object OsmDarkGrayLabels : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYLABELS)

    /**
     * An OSM Streets Relief Base basemap style. The OSM Streets Relief basemap style,
     * but with the labels overlay removed.
     */
    public object OsmStreetsReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEFBASE)

    /**
     * The static `Factory` object exists to provide functionality for internal use.
     *
     * @hide
     */
    public object Factory {

        /**
         * Converts a [CoreBasemapStyle] Kotlin object to a [BasemapStyle] Kotlin object.
         */
        public fun convertToPublic(coreBasemapStyle: CoreBasemapStyle): BasemapStyle =
            when (coreBasemapStyle) {
                // This `when` has no `else` branch, so it compiles only while every
                // `CoreBasemapStyle` constant has a branch. A constant added to `CoreBasemapStyle`
                // must also get a `BasemapStyle` object and a line here. Each branch returns one
                // of the singleton objects declared above, never a new instance, so results can be
                // compared with `===` or used as map keys. Each branch must be the inverse of that
                // object's constructor argument, so `convertToPublic(style.coreBasemapStyle) ===
                // style` holds for every style. For example, `ArcGISOceans.coreBasemapStyle` is
                // `ARCGISOCEANS`, which maps back to `ArcGISOceans`. A swapped pair of branches
                // would still compile but would break this round trip.
                CoreBasemapStyle.ARCGISIMAGERY -> ArcGISImagery
                CoreBasemapStyle.ARCGISIMAGERYSTANDARD -> ArcGISImageryStandard
                // The three imagery constants map to three distinct objects. `ARCGISIMAGERYLABELS`
                // must not be folded into `ArcGISImagery`, even though both styles carry imagery.
                CoreBasemapStyle.ARCGISIMAGERYLABELS -> ArcGISImageryLabels
                CoreBasemapStyle.ARCGISLIGHTGRAY -> ArcGISLightGray
                CoreBasemapStyle.ARCGISLIGHTGRAYBASE -> ArcGISLightGrayBase
                CoreBasemapStyle.ARCGISLIGHTGRAYLABELS -> ArcGISLightGrayLabels
                CoreBasemapStyle.ARCGISDARKGRAY -> ArcGISDarkGray
                CoreBasemapStyle.ARCGISDARKGRAYBASE -> ArcGISDarkGrayBase
                CoreBasemapStyle.ARCGISDARKGRAYLABELS -> ArcGISDarkGrayLabels
                CoreBasemapStyle.ARCGISNAVIGATION -> ArcGISNavigation
                CoreBasemapStyle.ARCGISNAVIGATIONNIGHT -> ArcGISNavigationNight
                CoreBasemapStyle.ARCGISSTREETS -> ArcGISStreets
                CoreBasemapStyle.ARCGISSTREETSNIGHT -> ArcGISStreetsNight
                CoreBasemapStyle.ARCGISSTREETSRELIEF -> ArcGISStreetsRelief
                CoreBasemapStyle.ARCGISTOPOGRAPHIC -> ArcGISTopographic
                CoreBasemapStyle.ARCGISOCEANS -> ArcGISOceans
                CoreBasemapStyle.ARCGISOCEANSBASE -> ArcGISOceansBase
                CoreBasemapStyle.ARCGISOCEANSLABELS -> ArcGISOceansLabels
                // The three terrain constants map one to one onto `ArcGISTerrain`,
                // `ArcGISTerrainBase` and `ArcGISTerrainDetail`. Each must match the constant that
                // object passes to the constructor.
                CoreBasemapStyle.ARCGISTERRAIN -> ArcGISTerrain
                CoreBasemapStyle.ARCGISTERRAINBASE -> ArcGISTerrainBase
                CoreBasemapStyle.ARCGISTERRAINDETAIL -> ArcGISTerrainDetail
                CoreBasemapStyle.ARCGISCOMMUNITY -> ArcGISCommunity
                CoreBasemapStyle.ARCGISCHARTEDTERRITORY -> ArcGISChartedTerritory
                CoreBasemapStyle.ARCGISCOLOREDPENCIL -> ArcGISColoredPencil
                CoreBasemapStyle.ARCGISNOVA -> ArcGISNova
                CoreBasemapStyle.ARCGISMODERNANTIQUE -> ArcGISModernAntique
                CoreBasemapStyle.ARCGISMIDCENTURY -> ArcGISMidcentury
                CoreBasemapStyle.ARCGISNEWSPAPER -> ArcGISNewspaper
                // `ArcGISHillshadeLight` and `ArcGISHillshadeDark` share the same description in
                // their docs. Only the constant tells them apart, so these two lines must not be
                // swapped.
                CoreBasemapStyle.ARCGISHILLSHADELIGHT -> ArcGISHillshadeLight
                CoreBasemapStyle.ARCGISHILLSHADEDARK -> ArcGISHillshadeDark
                // These four `BASE` constants are listed apart from their parent styles, following
                // the order the objects are declared in. Each must go to its own `Base` object,
                // not to the style of the same prefix. For example, `ARCGISSTREETSRELIEFBASE` maps
                // to `ArcGISStreetsReliefBase`, not `ArcGISStreetsRelief`. The branch order has no
                // effect on which branch matches.
                CoreBasemapStyle.ARCGISSTREETSRELIEFBASE -> ArcGISStreetsReliefBase
                CoreBasemapStyle.ARCGISTOPOGRAPHICBASE -> ArcGISTopographicBase
                CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE -> ArcGISChartedTerritoryBase
                CoreBasemapStyle.ARCGISMODERNANTIQUEBASE -> ArcGISModernAntiqueBase
                // The `OSM` constants map to the `Osm` objects. Their names differ from the
                // `ArcGIS` group only in prefix, so each line needs the prefix checked as well as
                // the suffix.
                CoreBasemapStyle.OSMSTANDARD -> OsmStandard
                CoreBasemapStyle.OSMSTANDARDRELIEF -> OsmStandardRelief
                CoreBasemapStyle.OSMSTANDARDRELIEFBASE -> OsmStandardReliefBase
                CoreBasemapStyle.OSMSTREETS -> OsmStreets
                CoreBasemapStyle.OSMSTREETSRELIEF -> OsmStreetsRelief
                CoreBasemapStyle.OSMLIGHTGRAY -> OsmLightGray
                CoreBasemapStyle.OSMLIGHTGRAYBASE -> OsmLightGrayBase
                CoreBasemapStyle.OSMLIGHTGRAYLABELS -> OsmLightGrayLabels
                CoreBasemapStyle.OSMDARKGRAY -> OsmDarkGray
                CoreBasemapStyle.OSMDARKGRAYBASE -> OsmDarkGrayBase
                CoreBasemapStyle.OSMDARKGRAYLABELS -> OsmDarkGrayLabels
                // `OSMSTREETSRELIEFBASE` is listed last, after the gray variants. It still maps to
                // its own `OsmStreetsReliefBase` object, not to `OsmStreetsRelief`.
                CoreBasemapStyle.OSMSTREETSRELIEFBASE -> OsmStreetsReliefBase
            }
    }
}

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGridType

/**
 * The GridType enumerates the types of grids enabled for the application. Grids may
 * be created to aid in the location of objects throughout the MapView and SceneView. Grids
 * may be used to position the user or display elevations in a SceneView.
 */
public sealed class GridType private constructor(
    internal val coreGridType: CoreGridType
) {

    /**
     * The grid is LatitudeLongitudeGrid grid.
     */
    public object LatitudeLongitudeGrid : GridType(CoreGridType.LATITUDELONGITUDEGRID)

    /**
     * The grid is a UTM grid.
     */
    public object UtmGrid : GridType(CoreGridType.UTMGRID)

    /**
     * The grid is a MGRS grid.
     */
    public object MgrsGrid : GridType(CoreGridType.MGRSGRID)

    /**
     * The grid is a USNG grid.
     */
    public object UsngGrid : GridType(CoreGridType.USNGGRID)

    /**
     * The grid type is unknown.
     */
    public object Unknown : GridType(CoreGridType.UNKNOWN)

    /**
     * GridFactory yields no grid for unknown types, but this maps UNKNOWN to the Unknown object,
     * so objectType always has a value.
     */
    internal object Factory {
        fun convertToPublic(coreGridType: CoreGridType): GridType {
            // Exhaustive when: every core constant needs its own branch.
            return when (coreGridType) {
                CoreGridType.LATITUDELONGITUDEGRID -> LatitudeLongitudeGrid
                CoreGridType.UTMGRID -> UtmGrid
                CoreGridType.MGRSGRID -> MgrsGrid
                CoreGridType.USNGGRID -> UsngGrid
                CoreGridType.UNKNOWN -> Unknown
            }
        }
    }
}

package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureTableType

/** Feature table types can be used to distinguish between table types that are not nested within other classes. They can also be used to avoid using `is` and `as` (`instanceof` and cast in java). */
public sealed class FeatureTableType(internal val coreFeatureTableType: CoreFeatureTableType) {
    /** An unknown type. */
    public object Unknown : FeatureTableType(CoreFeatureTableType.UNKNOWN)

    /** A feature table. */
    public object FeatureTable : FeatureTableType(CoreFeatureTableType.FEATURETABLE)

    /** A service feature table. */
    public object ServiceFeatureTable : FeatureTableType(CoreFeatureTableType.SERVICEFEATURETABLE)

    /** A geodatabase feature table. */
    public object GeodatabaseFeatureTable : FeatureTableType(CoreFeatureTableType.GEODATABASEFEATURETABLE)

    /** A feature collection table. */
    public object FeatureCollectionTable : FeatureTableType(CoreFeatureTableType.FEATURECOLLECTIONTABLE)

    /** A shapefile feature table. */
    public object ShapefileFeatureTable : FeatureTableType(CoreFeatureTableType.SHAPEFILEFEATURETABLE)

    /** A GeoPackage feature table. */
    public object GeoPackageFeatureTable : FeatureTableType(CoreFeatureTableType.GEOPACKAGEFEATURETABLE)

    /** A WFS feature table. */
    public object WfsFeatureTable : FeatureTableType(CoreFeatureTableType.WFSFEATURETABLE)

    /** An OGC API feature collection table. */
    public object OgcFeatureCollectionTable : FeatureTableType(CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE)

    /** A factory that creates [FeatureTableType] instances. */
    internal object Factory {
        /** Create a [FeatureTableType] from a [CoreFeatureTableType]. */
        fun convertToPublic(coreFeatureTableType: CoreFeatureTableType): FeatureTableType {
            // This `when` has no else, so it must cover every CoreFeatureTableType value. Adding a
            // core value stops compilation here until a matching object is added. Each value maps
            // to a singleton, so results can be compared by identity.
            return when (coreFeatureTableType) {
                // UNKNOWN maps to a real object here, while FeatureTableFactory returns null for
                // the same value.
                CoreFeatureTableType.UNKNOWN -> Unknown
                CoreFeatureTableType.FEATURETABLE -> FeatureTable
                CoreFeatureTableType.SERVICEFEATURETABLE -> ServiceFeatureTable
                CoreFeatureTableType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable
                CoreFeatureTableType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable
                CoreFeatureTableType.SHAPEFILEFEATURETABLE -> ShapefileFeatureTable
                CoreFeatureTableType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable
                CoreFeatureTableType.WFSFEATURETABLE -> WfsFeatureTable
                CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable
            }
        }
    }
}

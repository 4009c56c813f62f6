package com.sytenix.internal.coreextensions

import com.sytenix.Color
import com.sytenix.LicenseInfo
import com.sytenix.analysis.Analysis
import com.sytenix.arcade.ArcadeEvaluationResult
import com.sytenix.arcgisservices.IdInfo
import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.ServiceVersionInfo
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Attachment
import com.sytenix.data.CodedValue
import com.sytenix.data.CodedValueDescription
import com.sytenix.data.Domain
import com.sytenix.data.EditResult
import com.sytenix.data.Feature
import com.sytenix.data.FeatureCollectionTable
import com.sytenix.data.FeatureEditResult
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureTable
import com.sytenix.data.Field
import com.sytenix.data.FieldDescription
import com.sytenix.data.FieldGroup
import com.sytenix.data.GeoPackageFeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.data.LocalFeatureEdit
import com.sytenix.data.LocalFeatureEditsResult
import com.sytenix.data.OgcFeatureCollectionTable
import com.sytenix.data.OrderBy
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.data.StatisticDefinition
import com.sytenix.data.StatisticsQueryResult
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.geometry.GeographicTransformationStep
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.HorizontalVerticalTransformationStep
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.ArcGISTokenInfo
import com.sytenix.httpcore.authentication.OAuthUserCredential
import com.sytenix.httpcore.authentication.OAuthUserTokenInfo
import com.sytenix.httpcore.authentication.TokenCredential
import com.sytenix.httpcore.authentication.TokenInfo
import com.sytenix.hydrography.EncDataset
import com.sytenix.hydrography.EncFeature
import com.sytenix.location.Location
import com.sytenix.location.NmeaSatelliteInfo
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.ElevationSource
import com.sytenix.mapping.floor.FloorFacility
import com.sytenix.mapping.floor.FloorLevel
import com.sytenix.mapping.floor.FloorSite
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.layers.AnnotationSublayer
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.DisplayFilter
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.LegendInfo
import com.sytenix.mapping.layers.MapServiceImageFormat
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import com.sytenix.mapping.layers.ScaleRangeDisplayFilter
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.TileCache
import com.sytenix.mapping.layers.TileImageFormat
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.popup.PopupAttachment
import com.sytenix.mapping.symbology.DistanceSymbolRange
import com.sytenix.mapping.symbology.GeometricEffect
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.SymbolLayer
import com.sytenix.mapping.symbology.SymbolStyle
import com.sytenix.mapping.symbology.SymbolStyleSearchParameters
import com.sytenix.mapping.symbology.SymbolStyleSearchResult
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.mapping.view.AnalysisOverlay
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.IdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.IdentifyLayerResult
import com.sytenix.navigation.TrackingStatus
import com.sytenix.raster.GeoPackageRaster
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.geocode.GeocodeResult
import com.sytenix.tasks.geocode.LocatorAttribute
import com.sytenix.tasks.geocode.SuggestResult
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.GenerateLayerOption
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.SyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.SyncLayerOption
import com.sytenix.tasks.geodatabase.SyncLayerResult
import com.sytenix.tasks.geoprocessing.GeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.GeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.DirectionEvent
import com.sytenix.tasks.networkanalysis.DirectionManeuver
import com.sytenix.tasks.networkanalysis.DirectionMessage
import com.sytenix.tasks.networkanalysis.Facility
import com.sytenix.tasks.networkanalysis.PointBarrier
import com.sytenix.tasks.networkanalysis.PolygonBarrier
import com.sytenix.tasks.networkanalysis.PolylineBarrier
import com.sytenix.tasks.networkanalysis.ServiceAreaFacility
import com.sytenix.tasks.networkanalysis.ServiceAreaParameters
import com.sytenix.tasks.networkanalysis.ServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.ServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.ServiceAreaResult
import com.sytenix.tasks.networkanalysis.Stop
import com.sytenix.tasks.networkanalysis.TravelMode
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.OfflineCapability
import com.sytenix.tasks.offlinemaptask.OfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.OfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.OfflineMapUpdatesInfo
import com.sytenix.tasks.tilecache.ExportTileCacheParameters
import com.sytenix.utilitynetworks.UtilityAssetType
import com.sytenix.utilitynetworks.UtilityCategory
import com.sytenix.utilitynetworks.UtilityElement
import com.sytenix.utilitynetworks.UtilityNetwork
import com.sytenix.utilitynetworks.UtilityPropagator
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType

/**
 * Converts the value held by this core element to its public type, chosen by the element's
 * [CoreElementType]: primitive values and strings as they are, arrays as lists, dictionaries as
 * maps and core objects as their public wrappers.
 *
 * @throws UnsupportedOperationException if the element type has no public conversion.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> CoreElement.convertToPublic(): T = toPublicLambda(type).invoke(this) as T

/**
 * The conversion of core elements of the given [elementType] to their public values.
 */
private fun toPublicLambda(elementType: CoreElementType): (CoreElement) -> Any? =
    when (elementType) {
        CoreElementType.BOOL -> { it.valueAsBool }
        CoreElementType.INT16 -> { it.valueAsInt16 }
        CoreElementType.INT32 -> { it.valueAsInt32 }
        CoreElementType.INT64 -> { it.valueAsInt64 }
        CoreElementType.UINT64 -> { it.valueAsUInt64 }
        CoreElementType.FLOAT32 -> { it.valueAsFloat32 }
        CoreElementType.FLOAT64 -> { it.valueAsFloat64 }
        CoreElementType.STRING -> { it.valueAsString }
        CoreElementType.BUFFER -> { it.valueAsBuffer }
        CoreElementType.IMAGE -> { it.valueAsImage.bitmapDrawable }
        CoreElementType.COLOR -> { Color.Factory.convertToPublic(it.valueAsColor) }
        CoreElementType.ARRAY -> { it.valueAsArray.convertToPublic<Any?>() }
        CoreElementType.DICTIONARY -> { it.valueAsDictionary.convertToPublic<Any?, Any?>() }
        CoreElementType.ANALYSIS -> { Analysis.Factory.convertToPublic(it.valueAsAnalysis) }
        CoreElementType.ANALYSISOVERLAY -> { AnalysisOverlay.Factory.convertToPublic(it.valueAsAnalysisOverlay) }
        CoreElementType.ANNOTATIONSUBLAYER -> { AnnotationSublayer.Factory.convertToPublic(it.valueAsAnnotationSublayer) }
        CoreElementType.ARCADEEVALUATIONRESULT -> { ArcadeEvaluationResult.Factory.convertToPublic(it.valueAsArcadeEvaluationResult) }
        CoreElementType.ARCGISCREDENTIAL -> { ArcGISCredential.Factory.convertToPublic(it.valueAsArcGISCredential) }
        CoreElementType.ARCGISFEATURETABLE -> { ArcGISFeatureTable.Factory.convertToPublic(it.valueAsArcGISFeatureTable) }
        CoreElementType.ARCGISSUBLAYER -> { ArcGISSublayer.Factory.convertToPublic(it.valueAsArcGISSublayer) }
        CoreElementType.ARCGISTOKENINFO -> { ArcGISTokenInfo.Factory.convertToPublic(it.valueAsArcGISTokenInfo) }
        CoreElementType.ATTACHMENT -> { Attachment.Factory.convertToPublic(it.valueAsAttachment) }
        CoreElementType.BOOKMARK -> { Bookmark.Factory.convertToPublic(it.valueAsBookmark) }
        CoreElementType.CLASSBREAK -> ClassBreakToPublic
        CoreElementType.CLIENTRESPONSE -> ClientResponseToPublic
        CoreElementType.CLOSESTFACILITYPARAMETERS -> { ClosestFacilityParameters.Factory.convertToPublic(it.valueAsClosestFacilityParameters) }
        CoreElementType.CLOSESTFACILITYRESULT -> { ClosestFacilityResult.Factory.convertToPublic(it.valueAsClosestFacilityResult) }
        CoreElementType.CLOSESTFACILITYROUTE -> { ClosestFacilityRoute.Factory.convertToPublic(it.valueAsClosestFacilityRoute) }
        CoreElementType.CODEDVALUE -> { CodedValue.Factory.convertToPublic(it.valueAsCodedValue) }
        CoreElementType.CODEDVALUEDESCRIPTION -> { CodedValueDescription.Factory.convertToPublic(it.valueAsCodedValueDescription) }
        CoreElementType.CONTINGENCY -> CoreElementToPublicLambda22
        CoreElementType.CONTINGENCYCONSTRAINTVIOLATION -> CoreElementToPublicLambda23
        CoreElementType.CONTINGENTVALUE -> CoreElementToPublicLambda24
        CoreElementType.COSTATTRIBUTE -> CoreElementToPublicLambda25
        CoreElementType.DATETIME -> CoreElementToPublicLambda26
        CoreElementType.DATUMTRANSFORMATION -> CoreElementToPublicLambda27
        CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION -> CoreElementToPublicLambda28
        CoreElementType.DIRECTIONEVENT -> { DirectionEvent.Factory.convertToPublic(it.valueAsDirectionEvent) }
        CoreElementType.DIRECTIONMANEUVER -> { DirectionManeuver.Factory.convertToPublic(it.valueAsDirectionManeuver) }
        CoreElementType.DIRECTIONMESSAGE -> { DirectionMessage.Factory.convertToPublic(it.valueAsDirectionMessage) }
        CoreElementType.DISPLAYFILTER -> { DisplayFilter.Factory.convertToPublic(it.valueAsDisplayFilter) }
        CoreElementType.DISTANCESYMBOLRANGE -> { DistanceSymbolRange.Factory.convertToPublic(it.valueAsDistanceSymbolRange) }
        CoreElementType.DOMAIN -> { Domain.Factory.convertToPublic(it.valueAsDomain) }
        CoreElementType.DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS -> { DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(it.valueAsDownloadPreplannedOfflineMapParameters) }
        CoreElementType.EDITRESULT -> { EditResult.Factory.convertToPublic(it.valueAsEditResult) }
        CoreElementType.ELEVATIONSOURCE -> { ElevationSource.Factory.convertToPublic(it.valueAsElevationSource) }
        CoreElementType.ENCDATASET -> { EncDataset.Factory.convertToPublic(it.valueAsENCDataset) }
        CoreElementType.ENCFEATURE -> { EncFeature.Factory.convertToPublic(it.valueAsENCFeature) }
        CoreElementType.EXPORTTILECACHEPARAMETERS -> { ExportTileCacheParameters.Factory.convertToPublic(it.valueAsExportTileCacheParameters) }
        CoreElementType.EXPORTVECTORTILESPARAMETERS -> { ExportVectorTilesParameters.Factory.convertToPublic(it.valueAsExportVectorTilesParameters) }
        CoreElementType.FACILITY -> { Facility.Factory.convertToPublic(it.valueAsFacility) }
        CoreElementType.FEATURE -> { Feature.Factory.convertToPublic(it.valueAsFeature) }
        CoreElementType.FEATURECOLLECTIONTABLE -> { FeatureCollectionTable.Factory.convertToPublic(it.valueAsFeatureCollectionTable) }
        CoreElementType.FEATUREEDITRESULT -> { FeatureEditResult.Factory.convertToPublic(it.valueAsFeatureEditResult) }
        CoreElementType.FEATUREQUERYRESULT -> { FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult) }
        CoreElementType.FEATURETABLE -> { FeatureTable.Factory.convertToPublic(it.valueAsFeatureTable) }
        CoreElementType.FIELD -> { Field.Factory.convertToPublic(it.valueAsField) }
        CoreElementType.FIELDDESCRIPTION -> { FieldDescription.Factory.convertToPublic(it.valueAsFieldDescription) }
        CoreElementType.FIELDGROUP -> { FieldGroup.Factory.convertToPublic(it.valueAsFieldGroup) }
        CoreElementType.FLOORFACILITY -> { FloorFacility.Factory.convertToPublic(it.valueAsFloorFacility) }
        CoreElementType.FLOORLEVEL -> { FloorLevel.Factory.convertToPublic(it.valueAsFloorLevel) }
        CoreElementType.FLOORSITE -> { FloorSite.Factory.convertToPublic(it.valueAsFloorSite) }
        CoreElementType.GENERATEGEODATABASEPARAMETERS -> { GenerateGeodatabaseParameters.Factory.convertToPublic(it.valueAsGenerateGeodatabaseParameters) }
        CoreElementType.GENERATELAYEROPTION -> { GenerateLayerOption.Factory.convertToPublic(it.valueAsGenerateLayerOption) }
        CoreElementType.GENERATEOFFLINEMAPPARAMETEROVERRIDES -> { GenerateOfflineMapParameterOverrides.Factory.convertToPublic(it.valueAsGenerateOfflineMapParameterOverrides) }
        CoreElementType.GENERATEOFFLINEMAPPARAMETERS -> { GenerateOfflineMapParameters.Factory.convertToPublic(it.valueAsGenerateOfflineMapParameters) }
        CoreElementType.GEOCODERESULT -> { GeocodeResult.Factory.convertToPublic(it.valueAsGeocodeResult) }
        CoreElementType.GEODATABASE -> { Geodatabase.Factory.convertToPublic(it.valueAsGeodatabase) }
        CoreElementType.GEODATABASEDELTAINFO -> { GeodatabaseDeltaInfo.Factory.convertToPublic(it.valueAsGeodatabaseDeltaInfo) }
        CoreElementType.GEODATABASEFEATURETABLE -> { GeodatabaseFeatureTable.Factory.convertToPublic(it.valueAsGeodatabaseFeatureTable) }
        CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP -> { GeographicTransformationStep.Factory.convertToPublic(it.valueAsGeographicTransformationStep) }
        CoreElementType.GEOMETRICEFFECT -> { GeometricEffect.Factory.convertToPublic(it.valueAsGeometricEffect) }
        CoreElementType.GEOMETRY -> { Geometry.Factory.convertToPublic(it.valueAsGeometry) }
        CoreElementType.GEOPACKAGEFEATURETABLE -> { GeoPackageFeatureTable.Factory.convertToPublic(it.valueAsGeoPackageFeatureTable) }
        CoreElementType.GEOPACKAGERASTER -> { GeoPackageRaster.Factory.convertToPublic(it.valueAsGeoPackageRaster) }
        CoreElementType.GEOPROCESSINGFEATURESET -> { GeoprocessingFeatureSet.Factory.convertToPublic(it.valueAsGeoprocessingFeatureSet) }
        CoreElementType.GEOPROCESSINGPARAMETER -> { GeoprocessingParameter.Factory.convertToPublic(it.valueAsGeoprocessingParameter) }
        CoreElementType.GEOPROCESSINGPARAMETERINFO -> { GeoprocessingParameterInfo.Factory.convertToPublic(it.valueAsGeoprocessingParameterInfo) }
        CoreElementType.GEOPROCESSINGPARAMETERS -> { GeoprocessingParameters.Factory.convertToPublic(it.valueAsGeoprocessingParameters) }
        CoreElementType.GRAPHIC -> { Graphic.Factory.convertToPublic(it.valueAsGraphic) }
        CoreElementType.GRAPHICSOVERLAY -> { GraphicsOverlay.Factory.convertToPublic(it.valueAsGraphicsOverlay) }
        CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP -> { HorizontalVerticalTransformationStep.Factory.convertToPublic(it.valueAsHorizontalVerticalTransformationStep) }
        CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT -> { IdentifyGraphicsOverlayResult.Factory.convertToPublic(it.valueAsIdentifyGraphicsOverlayResult) }
        CoreElementType.IDENTIFYLAYERRESULT -> { IdentifyLayerResult.Factory.convertToPublic(it.valueAsIdentifyLayerResult) }
        CoreElementType.IDINFO -> { IdInfo.Factory.convertToPublic(it.valueAsIdInfo) }
        CoreElementType.IMAGEOVERLAY -> ToPublicImageOverlay
        CoreElementType.INCIDENT -> ToPublicIncident
        CoreElementType.ITEMRESOURCECACHE -> ToPublicItemResourceCache
        CoreElementType.JOB -> CoreElementToPublicLambda225
        CoreElementType.JOBMESSAGE -> ToPublicJobMessage
        CoreElementType.KMLGEOMETRY -> ToPublicKmlGeometry
        CoreElementType.KMLNODE -> ToPublicKmlNode
        CoreElementType.LABELDEFINITION -> { LabelDefinition.Factory.convertToPublic(it.valueAsLabelDefinition) }
        CoreElementType.LABELINGINFO -> { LabelingInfo.Factory.convertToPublic(it.valueAsLabelingInfo) }
        CoreElementType.LABELSTACKSEPARATOR -> { LabelStackSeparator.Factory.convertToPublic(it.valueAsLabelStackSeparator) }
        CoreElementType.LAYER -> { Layer.Factory.convertToPublic(it.valueAsLayer) }
        CoreElementType.LEGENDINFO -> { LegendInfo.Factory.convertToPublic(it.valueAsLegendInfo) }
        CoreElementType.LEVELOFDETAIL -> { LevelOfDetail.Factory.convertToPublic(it.valueAsLevelOfDetail) }
        CoreElementType.LICENSEINFO -> { LicenseInfo.Factory.convertToPublic(it.valueAsLicenseInfo) }
        CoreElementType.LOCALFEATUREEDIT -> { LocalFeatureEdit.Factory.convertToPublic(it.valueAsLocalFeatureEdit) }
        CoreElementType.LOCALFEATUREEDITSRESULT -> { LocalFeatureEditsResult.Factory.convertToPublic(it.valueAsLocalFeatureEditsResult) }
        CoreElementType.LOCATION -> { Location.Factory.convertToPublic(it.valueAsLocation) }
        CoreElementType.LOCATORATTRIBUTE -> { LocatorAttribute.Factory.convertToPublic(it.valueAsLocatorAttribute) }
        CoreElementType.MAP -> { ArcGISMap.Factory.convertToPublic(it.valueAsMap) }
        CoreElementType.MAPSERVICEIMAGEFORMAT -> { MapServiceImageFormat.Factory.convertToPublic(it.valueAsMapServiceImageFormat) }
        CoreElementType.NMEASATELLITEINFO -> { NmeaSatelliteInfo.Factory.convertToPublic(it.valueAsNMEASatelliteInfo) }
        CoreElementType.OAUTHUSERCREDENTIAL -> { OAuthUserCredential.Factory.convertToPublic(it.valueAsOAuthUserCredential) }
        CoreElementType.OAUTHUSERTOKENINFO -> { OAuthUserTokenInfo.Factory.convertToPublic(it.valueAsOAuthUserTokenInfo) }
        CoreElementType.OFFLINECAPABILITY -> { OfflineCapability.Factory.convertToPublic(it.valueAsOfflineCapability) }
        CoreElementType.OFFLINEMAPCAPABILITIES -> { OfflineMapCapabilities.Factory.convertToPublic(it.valueAsOfflineMapCapabilities) }
        CoreElementType.OFFLINEMAPPARAMETERSKEY -> { OfflineMapParametersKey.Factory.convertToPublic(it.valueAsOfflineMapParametersKey) }
        CoreElementType.OFFLINEMAPSYNCLAYERRESULT -> { OfflineMapSyncLayerResult.Factory.convertToPublic(it.valueAsOfflineMapSyncLayerResult) }
        CoreElementType.OFFLINEMAPSYNCPARAMETERS -> { OfflineMapSyncParameters.Factory.convertToPublic(it.valueAsOfflineMapSyncParameters) }
        CoreElementType.OFFLINEMAPUPDATESINFO -> { OfflineMapUpdatesInfo.Factory.convertToPublic(it.valueAsOfflineMapUpdatesInfo) }
        CoreElementType.OGCFEATURECOLLECTIONINFO -> { OgcFeatureCollectionInfo.Factory.convertToPublic(it.valueAsOGCFeatureCollectionInfo) }
        CoreElementType.OGCFEATURECOLLECTIONTABLE -> { OgcFeatureCollectionTable.Factory.convertToPublic(it.valueAsOGCFeatureCollectionTable) }
        CoreElementType.ORDERBY -> { OrderBy.Factory.convertToPublic(it.valueAsOrderBy) }
        CoreElementType.POINTBARRIER -> { PointBarrier.Factory.convertToPublic(it.valueAsPointBarrier) }
        CoreElementType.POLYGONBARRIER -> { PolygonBarrier.Factory.convertToPublic(it.valueAsPolygonBarrier) }
        CoreElementType.POLYLINEBARRIER -> { PolylineBarrier.Factory.convertToPublic(it.valueAsPolylineBarrier) }
        CoreElementType.POPUP -> { Popup.Factory.convertToPublic(it.valueAsPopup) }
        CoreElementType.POPUPATTACHMENT -> { PopupAttachment.Factory.convertToPublic(it.valueAsPopupAttachment) }
        CoreElementType.POPUPELEMENT -> PopupElementToPublic
        CoreElementType.POPUPEXPRESSION -> PopupExpressionToPublic
        CoreElementType.POPUPEXPRESSIONEVALUATION -> PopupExpressionEvaluationToPublic
        CoreElementType.POPUPFIELD -> PopupFieldToPublic
        CoreElementType.POPUPMEDIA -> PopupMediaToPublic
        CoreElementType.POPUPRELATEDFEATURESSORTORDER -> PopupRelatedFeaturesSortOrderToPublic
        CoreElementType.PORTAL -> PortalToPublic
        CoreElementType.PORTALITEM -> PortalItemToPublic
        CoreElementType.PREPLANNEDMAPAREA -> PreplannedMapAreaToPublic
        CoreElementType.QUERYPARAMETERS -> QueryParametersToPublic
        CoreElementType.RASTERCELL -> RasterCellToPublic
        CoreElementType.RELATEDFEATUREQUERYRESULT -> RelatedFeatureQueryResultToPublic
        CoreElementType.RELATIONSHIPCONSTRAINTVIOLATION -> RelationshipConstraintViolationToPublic
        CoreElementType.RELATIONSHIPINFO -> RelationshipInfoToPublic
        CoreElementType.RENDERINGRULEINFO -> RenderingRuleInfoToPublic
        CoreElementType.REQUESTATTACHMENT -> RequestAttachmentToPublic
        CoreElementType.RESTRICTIONATTRIBUTE -> RestrictionAttributeToPublic
        CoreElementType.ROUTE -> RouteToPublic
        CoreElementType.ROUTEPARAMETERS -> RouteParametersToPublic
        CoreElementType.ROUTERESULT -> RouteResultToPublic
        CoreElementType.SCALERANGEDISPLAYFILTER -> { ScaleRangeDisplayFilter.Factory.convertToPublic(it.valueAsScaleRangeDisplayFilter) }
        CoreElementType.SCENE -> { ArcGISScene.Factory.convertToPublic(it.valueAsScene) }
        CoreElementType.SERVICEAREAFACILITY -> { ServiceAreaFacility.Factory.convertToPublic(it.valueAsServiceAreaFacility) }
        CoreElementType.SERVICEAREAPARAMETERS -> { ServiceAreaParameters.Factory.convertToPublic(it.valueAsServiceAreaParameters) }
        CoreElementType.SERVICEAREAPOLYGON -> { ServiceAreaPolygon.Factory.convertToPublic(it.valueAsServiceAreaPolygon) }
        CoreElementType.SERVICEAREAPOLYLINE -> { ServiceAreaPolyline.Factory.convertToPublic(it.valueAsServiceAreaPolyline) }
        CoreElementType.SERVICEAREARESULT -> { ServiceAreaResult.Factory.convertToPublic(it.valueAsServiceAreaResult) }
        CoreElementType.SERVICEFEATURETABLE -> { ServiceFeatureTable.Factory.convertToPublic(it.valueAsServiceFeatureTable) }
        CoreElementType.SERVICEVERSIONINFO -> { ServiceVersionInfo.Factory.convertToPublic(it.valueAsServiceVersionInfo) }
        CoreElementType.SPATIALREFERENCE -> { SpatialReference.Factory.convertToPublic(it.valueAsSpatialReference) }
        CoreElementType.STATISTICDEFINITION -> { StatisticDefinition.Factory.convertToPublic(it.valueAsStatisticDefinition) }
        CoreElementType.STATISTICSQUERYRESULT -> { StatisticsQueryResult.Factory.convertToPublic(it.valueAsStatisticsQueryResult) }
        CoreElementType.STOP -> { Stop.Factory.convertToPublic(it.valueAsStop) }
        CoreElementType.SUBTYPESUBLAYER -> { SubtypeSublayer.Factory.convertToPublic(it.valueAsSubtypeSublayer) }
        CoreElementType.SUGGESTRESULT -> { SuggestResult.Factory.convertToPublic(it.valueAsSuggestResult) }
        CoreElementType.SYMBOL -> { Symbol.Factory.convertToPublic(it.valueAsSymbol) }
        CoreElementType.SYMBOLLAYER -> { SymbolLayer.Factory.convertToPublic(it.valueAsSymbolLayer) }
        CoreElementType.SYMBOLSTYLE -> { SymbolStyle.Factory.convertToPublic(it.valueAsSymbolStyle) }
        CoreElementType.SYMBOLSTYLESEARCHPARAMETERS -> { SymbolStyleSearchParameters.Factory.convertToPublic(it.valueAsSymbolStyleSearchParameters) }
        CoreElementType.SYMBOLSTYLESEARCHRESULT -> { SymbolStyleSearchResult.Factory.convertToPublic(it.valueAsSymbolStyleSearchResult) }
        CoreElementType.SYNCGEODATABASEPARAMETERS -> { SyncGeodatabaseParameters.Factory.convertToPublic(it.valueAsSyncGeodatabaseParameters) }
        CoreElementType.SYNCLAYEROPTION -> { SyncLayerOption.Factory.convertToPublic(it.valueAsSyncLayerOption) }
        CoreElementType.SYNCLAYERRESULT -> { SyncLayerResult.Factory.convertToPublic(it.valueAsSyncLayerResult) }
        CoreElementType.TILECACHE -> { TileCache.Factory.convertToPublic(it.valueAsTileCache) }
        CoreElementType.TILEIMAGEFORMAT -> { TileImageFormat.Factory.convertToPublic(it.valueAsTileImageFormat) }
        CoreElementType.TOKENCREDENTIAL -> { TokenCredential.Factory.convertToPublic(it.valueAsTokenCredential) }
        CoreElementType.TOKENINFO -> { TokenInfo.Factory.convertToPublic(it.valueAsTokenInfo) }
        CoreElementType.TRACKINGSTATUS -> { TrackingStatus.Factory.convertToPublic(it.valueAsTrackingStatus) }
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> { TransportationNetworkDataset.Factory.convertToPublic(it.valueAsTransportationNetworkDataset) }
        CoreElementType.TRAVELMODE -> { TravelMode.Factory.convertToPublic(it.valueAsTravelMode) }
        CoreElementType.UNIQUEVALUE -> { UniqueValue.Factory.convertToPublic(it.valueAsUniqueValue) }
        CoreElementType.UTILITYASSETTYPE -> { UtilityAssetType.Factory.convertToPublic(it.valueAsUtilityAssetType) }
        CoreElementType.UTILITYCATEGORY -> { UtilityCategory.Factory.convertToPublic(it.valueAsUtilityCategory) }
        CoreElementType.UTILITYELEMENT -> { UtilityElement.Factory.convertToPublic(it.valueAsUtilityElement) }
        CoreElementType.UTILITYNETWORK -> { UtilityNetwork.Factory.convertToPublic(it.valueAsUtilityNetwork) }
        CoreElementType.UTILITYPROPAGATOR -> { UtilityPropagator.Factory.convertToPublic(it.valueAsUtilityPropagator) }
        CoreElementType.UTILITYTRACERESULT -> CoreElementToPublicLambda212
        CoreElementType.UTILITYTRACERESULTTYPE -> CoreElementToPublicLambda213
        CoreElementType.VECTORMARKERSYMBOLELEMENT -> CoreElementToPublicLambda214
        CoreElementType.VECTORTILECACHE -> CoreElementToPublicLambda215
        CoreElementType.WFSFEATURETABLE -> CoreElementToPublicLambda216
        CoreElementType.WFSLAYERINFO -> CoreElementToPublicLambda217
        CoreElementType.WIFIREADING -> CoreElementToPublicLambda218
        CoreElementType.WMSFEATURE -> CoreElementToPublicLambda219
        CoreElementType.WMSLAYERINFO -> CoreElementToPublicLambda220
        CoreElementType.WMSSUBLAYER -> CoreElementToPublicLambda221
        CoreElementType.WMTSLAYERINFO -> CoreElementToPublicLambda222
        CoreElementType.WMTSTILEMATRIX -> CoreElementToPublicLambda223
        CoreElementType.WMTSTILEMATRIXSET -> CoreElementToPublicLambda224
        else -> { element ->
            throw UnsupportedOperationException("cannot convert a CoreElement of type ${element.type} to a public value")
        }
    }

/*
 * Turns a core element, a tagged value from the JNI layer, into the value the public API exposes.
 * The element's type tag picks one branch of a single when. Primitives and strings are read out
 * unchanged, an image yields its bitmapDrawable, and arrays and dictionaries go through the
 * collection converters. Every other tag is wrapped either by the public class's Factory or by a
 * converter object that receives the whole element. The result is cast to the caller's T without a
 * runtime check, and a tag with no branch ends in UnsupportedOperationException.
 */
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
internal fun <T> CoreElement.convertToPublic(): T =
    when (type) {
        // BOOL through FLOAT64 return the raw valueAs reading for each width. If a caller asks for
        // the wrong numeric type, it finds out only where it uses the value, not inside this
        // function.
        CoreElementType.BOOL -> valueAsBool
        CoreElementType.INT16 -> valueAsInt16
        CoreElementType.INT32 -> valueAsInt32
        // INT64 and UINT64 use separate readers, and CoreElement decides which Kotlin type each
        // one hands back.
        CoreElementType.INT64 -> valueAsInt64
        CoreElementType.UINT64 -> valueAsUInt64
        CoreElementType.FLOAT32 -> valueAsFloat32
        // The tag picks the reader, not the value, so a FLOAT32 element is never widened by going
        // through the FLOAT64 branch.
        CoreElementType.FLOAT64 -> valueAsFloat64
        // Strings and buffers are returned without wrapping, unlike the core objects further down,
        // which need a public class.
        CoreElementType.STRING -> valueAsString
        CoreElementType.BUFFER -> valueAsBuffer
        // IMAGE returns the image's bitmapDrawable rather than the core image object, so callers
        // never receive the core image type.
        CoreElementType.IMAGE -> valueAsImage.bitmapDrawable
        // COLOR is the first branch that goes through a public Factory, and from here on each
        // result is a public type rather than a raw value.
        CoreElementType.COLOR -> Color.Factory.convertToPublic(valueAsColor)
        // ARRAY goes through the CoreArray extension from the collections package with element
        // type Any?, so the caller gets an untyped List and must cast its elements.
        CoreElementType.ARRAY -> valueAsArray.convertToPublic<Any?>()
        // DICTIONARY yields a MutableDictionaryImpl with Any? keys and values, as built by the
        // collection converter in the collections package.
        CoreElementType.DICTIONARY -> valueAsDictionary.convertToPublic<Any?, Any?>()
        // From here the branches follow the alphabetical order of the tags. The order has no
        // effect on matching, because each tag equals only its own constant, so a new branch can
        // go anywhere.
        CoreElementType.ANALYSIS -> Analysis.Factory.convertToPublic(valueAsAnalysis)
        CoreElementType.ANALYSISOVERLAY -> AnalysisOverlay.Factory.convertToPublic(valueAsAnalysisOverlay)
        CoreElementType.ANNOTATIONSUBLAYER -> AnnotationSublayer.Factory.convertToPublic(valueAsAnnotationSublayer)
        CoreElementType.ARCADEEVALUATIONRESULT -> ArcadeEvaluationResult.Factory.convertToPublic(valueAsArcadeEvaluationResult)
        // ARCGISCREDENTIAL, OAUTHUSERCREDENTIAL and TOKENCREDENTIAL each have their own branch, so
        // the public class is chosen by the tag the core reports, not by inspecting the
        // credential.
        CoreElementType.ARCGISCREDENTIAL -> ArcGISCredential.Factory.convertToPublic(valueAsArcGISCredential)
        // Each feature table tag (this one, FEATURECOLLECTIONTABLE, FEATURETABLE,
        // GEODATABASEFEATURETABLE, GEOPACKAGEFEATURETABLE, OGCFEATURECOLLECTIONTABLE,
        // SERVICEFEATURETABLE and WFSFEATURETABLE) maps to its own public class.
        CoreElementType.ARCGISFEATURETABLE -> ArcGISFeatureTable.Factory.convertToPublic(valueAsArcGISFeatureTable)
        CoreElementType.ARCGISSUBLAYER -> ArcGISSublayer.Factory.convertToPublic(valueAsArcGISSublayer)
        // Token information likewise has three tags, ARCGISTOKENINFO, OAUTHUSERTOKENINFO and
        // TOKENINFO, and each is read with its own valueAs accessor.
        CoreElementType.ARCGISTOKENINFO -> ArcGISTokenInfo.Factory.convertToPublic(valueAsArcGISTokenInfo)
        // ATTACHMENT, POPUPATTACHMENT and REQUESTATTACHMENT are three distinct tags, handled by
        // three different conversions.
        CoreElementType.ATTACHMENT -> Attachment.Factory.convertToPublic(valueAsAttachment)
        CoreElementType.BOOKMARK -> Bookmark.Factory.convertToPublic(valueAsBookmark)
        // CLASSBREAK and CLIENTRESPONSE are the first branches that hand the whole element to a
        // converter object instead of reading a value and calling a Factory.
        CoreElementType.CLASSBREAK -> ClassBreakToPublic(this)
        CoreElementType.CLIENTRESPONSE -> ClientResponseToPublic(this)
        // The closest facility tags map the parameters, the result and the route to their public
        // classes in tasks.networkanalysis.
        CoreElementType.CLOSESTFACILITYPARAMETERS -> ClosestFacilityParameters.Factory.convertToPublic(valueAsClosestFacilityParameters)
        CoreElementType.CLOSESTFACILITYRESULT -> ClosestFacilityResult.Factory.convertToPublic(valueAsClosestFacilityResult)
        CoreElementType.CLOSESTFACILITYROUTE -> ClosestFacilityRoute.Factory.convertToPublic(valueAsClosestFacilityRoute)
        // CODEDVALUE and CODEDVALUEDESCRIPTION are separate tags with separate Factories.
        CoreElementType.CODEDVALUE -> CodedValue.Factory.convertToPublic(valueAsCodedValue)
        CoreElementType.CODEDVALUEDESCRIPTION -> CodedValueDescription.Factory.convertToPublic(valueAsCodedValueDescription)
        // The three contingency converters are objects of type (CoreElement) -> X?. Each reads its
        // own valueAs property and passes it to the public Factory, so a null from the Factory
        // comes back as the result.
        CoreElementType.CONTINGENCY -> ContingencyToPublic(this)
        CoreElementType.CONTINGENCYCONSTRAINTVIOLATION -> ContingencyConstraintViolationToPublic(this)
        CoreElementType.CONTINGENTVALUE -> ContingentValueToPublic(this)
        // COSTATTRIBUTE through DICTIONARYSYMBOLSTYLECONFIGURATION also pass the whole element on,
        // and each converter decides which property it reads.
        CoreElementType.COSTATTRIBUTE -> CostAttributeToPublic(this)
        CoreElementType.DATETIME -> DateTimeToPublic(this)
        CoreElementType.DATUMTRANSFORMATION -> DatumTransformationToPublic(this)
        CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION -> DictionarySymbolStyleConfigurationToPublic(this)
        // The three direction tags map one to one onto DirectionEvent, DirectionManeuver and
        // DirectionMessage.
        CoreElementType.DIRECTIONEVENT -> DirectionEvent.Factory.convertToPublic(valueAsDirectionEvent)
        CoreElementType.DIRECTIONMANEUVER -> DirectionManeuver.Factory.convertToPublic(valueAsDirectionManeuver)
        CoreElementType.DIRECTIONMESSAGE -> DirectionMessage.Factory.convertToPublic(valueAsDirectionMessage)
        // DISPLAYFILTER and SCALERANGEDISPLAYFILTER are separate tags, and only the tag the core
        // sets decides which of the two Factories applies.
        CoreElementType.DISPLAYFILTER -> DisplayFilter.Factory.convertToPublic(valueAsDisplayFilter)
        CoreElementType.DISTANCESYMBOLRANGE -> DistanceSymbolRange.Factory.convertToPublic(valueAsDistanceSymbolRange)
        // DOMAIN uses the general Domain.Factory, while coded values and their descriptions have
        // tags of their own above.
        CoreElementType.DOMAIN -> Domain.Factory.convertToPublic(valueAsDomain)
        CoreElementType.DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS -> DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(valueAsDownloadPreplannedOfflineMapParameters)
        // EDITRESULT and FEATUREEDITRESULT are separate tags with separate Factories.
        CoreElementType.EDITRESULT -> EditResult.Factory.convertToPublic(valueAsEditResult)
        CoreElementType.ELEVATIONSOURCE -> ElevationSource.Factory.convertToPublic(valueAsElevationSource)
        // Accessor names follow CoreElement's spelling, as in valueAsENCDataset,
        // valueAsNMEASatelliteInfo or valueAsOGCFeatureCollectionTable, so the accessor for a new
        // tag has to be looked up on CoreElement rather than derived from the public class name.
        CoreElementType.ENCDATASET -> EncDataset.Factory.convertToPublic(valueAsENCDataset)
        CoreElementType.ENCFEATURE -> EncFeature.Factory.convertToPublic(valueAsENCFeature)
        CoreElementType.EXPORTTILECACHEPARAMETERS -> ExportTileCacheParameters.Factory.convertToPublic(valueAsExportTileCacheParameters)
        CoreElementType.EXPORTVECTORTILESPARAMETERS -> ExportVectorTilesParameters.Factory.convertToPublic(valueAsExportVectorTilesParameters)
        CoreElementType.FACILITY -> Facility.Factory.convertToPublic(valueAsFacility)
        // FEATURE always goes to Feature.Factory, and only the tag decides this, not the table the
        // feature came from.
        CoreElementType.FEATURE -> Feature.Factory.convertToPublic(valueAsFeature)
        CoreElementType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable.Factory.convertToPublic(valueAsFeatureCollectionTable)
        CoreElementType.FEATUREEDITRESULT -> FeatureEditResult.Factory.convertToPublic(valueAsFeatureEditResult)
        CoreElementType.FEATUREQUERYRESULT -> FeatureQueryResult.Factory.convertToPublic(valueAsFeatureQueryResult)
        CoreElementType.FEATURETABLE -> FeatureTable.Factory.convertToPublic(valueAsFeatureTable)
        // FIELD, FIELDDESCRIPTION and FIELDGROUP each convert through their own class.
        CoreElementType.FIELD -> Field.Factory.convertToPublic(valueAsField)
        CoreElementType.FIELDDESCRIPTION -> FieldDescription.Factory.convertToPublic(valueAsFieldDescription)
        CoreElementType.FIELDGROUP -> FieldGroup.Factory.convertToPublic(valueAsFieldGroup)
        // The three floor tags map to the facility, level and site classes of mapping.floor.
        CoreElementType.FLOORFACILITY -> FloorFacility.Factory.convertToPublic(valueAsFloorFacility)
        CoreElementType.FLOORLEVEL -> FloorLevel.Factory.convertToPublic(valueAsFloorLevel)
        CoreElementType.FLOORSITE -> FloorSite.Factory.convertToPublic(valueAsFloorSite)
        // The geodatabase generation and sync tags (GENERATEGEODATABASEPARAMETERS,
        // GENERATELAYEROPTION, SYNCGEODATABASEPARAMETERS, SYNCLAYEROPTION, SYNCLAYERRESULT) all go
        // through their public Factories.
        CoreElementType.GENERATEGEODATABASEPARAMETERS -> GenerateGeodatabaseParameters.Factory.convertToPublic(valueAsGenerateGeodatabaseParameters)
        CoreElementType.GENERATELAYEROPTION -> GenerateLayerOption.Factory.convertToPublic(valueAsGenerateLayerOption)
        // Offline map parameters, overrides and results have one branch per tag, spread between
        // here and the OFFLINE branches below by alphabetical order.
        CoreElementType.GENERATEOFFLINEMAPPARAMETEROVERRIDES -> GenerateOfflineMapParameterOverrides.Factory.convertToPublic(valueAsGenerateOfflineMapParameterOverrides)
        CoreElementType.GENERATEOFFLINEMAPPARAMETERS -> GenerateOfflineMapParameters.Factory.convertToPublic(valueAsGenerateOfflineMapParameters)
        CoreElementType.GEOCODERESULT -> GeocodeResult.Factory.convertToPublic(valueAsGeocodeResult)
        // GEODATABASE converts to the data package class, and GEODATABASEDELTAINFO converts to the
        // tasks.geodatabase class.
        CoreElementType.GEODATABASE -> Geodatabase.Factory.convertToPublic(valueAsGeodatabase)
        CoreElementType.GEODATABASEDELTAINFO -> GeodatabaseDeltaInfo.Factory.convertToPublic(valueAsGeodatabaseDeltaInfo)
        CoreElementType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(valueAsGeodatabaseFeatureTable)
        CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP -> GeographicTransformationStep.Factory.convertToPublic(valueAsGeographicTransformationStep)
        CoreElementType.GEOMETRICEFFECT -> GeometricEffect.Factory.convertToPublic(valueAsGeometricEffect)
        // GEOMETRY maps to the base Geometry.Factory, and no branch here chooses a geometry
        // subclass by tag.
        CoreElementType.GEOMETRY -> Geometry.Factory.convertToPublic(valueAsGeometry)
        CoreElementType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable.Factory.convertToPublic(valueAsGeoPackageFeatureTable)
        CoreElementType.GEOPACKAGERASTER -> GeoPackageRaster.Factory.convertToPublic(valueAsGeoPackageRaster)
        // Four geoprocessing tags each have a Factory branch: feature set, parameter, parameter
        // info and parameters.
        CoreElementType.GEOPROCESSINGFEATURESET -> GeoprocessingFeatureSet.Factory.convertToPublic(valueAsGeoprocessingFeatureSet)
        CoreElementType.GEOPROCESSINGPARAMETER -> GeoprocessingParameter.Factory.convertToPublic(valueAsGeoprocessingParameter)
        CoreElementType.GEOPROCESSINGPARAMETERINFO -> GeoprocessingParameterInfo.Factory.convertToPublic(valueAsGeoprocessingParameterInfo)
        CoreElementType.GEOPROCESSINGPARAMETERS -> GeoprocessingParameters.Factory.convertToPublic(valueAsGeoprocessingParameters)
        // GRAPHIC and GRAPHICSOVERLAY convert to classes of mapping.view, as do ANALYSISOVERLAY
        // and the two identify result tags.
        CoreElementType.GRAPHIC -> Graphic.Factory.convertToPublic(valueAsGraphic)
        CoreElementType.GRAPHICSOVERLAY -> GraphicsOverlay.Factory.convertToPublic(valueAsGraphicsOverlay)
        // Transformation steps arrive as GEOGRAPHICTRANSFORMATIONSTEP or
        // HORIZONTALVERTICALTRANSFORMATIONSTEP, while DATUMTRANSFORMATION above goes through a
        // converter object.
        CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP -> HorizontalVerticalTransformationStep.Factory.convertToPublic(valueAsHorizontalVerticalTransformationStep)
        // Identify results are split by source into a graphics overlay result and a layer result.
        CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT -> IdentifyGraphicsOverlayResult.Factory.convertToPublic(valueAsIdentifyGraphicsOverlayResult)
        CoreElementType.IDENTIFYLAYERRESULT -> IdentifyLayerResult.Factory.convertToPublic(valueAsIdentifyLayerResult)
        CoreElementType.IDINFO -> IdInfo.Factory.convertToPublic(valueAsIdInfo)
        // From IMAGEOVERLAY to KMLNODE the converters are named ToPublicX instead of XToPublic,
        // except JobToPublic, and both naming forms take the whole element.
        CoreElementType.IMAGEOVERLAY -> ToPublicImageOverlay(this)
        CoreElementType.INCIDENT -> ToPublicIncident(this)
        CoreElementType.ITEMRESOURCECACHE -> ToPublicItemResourceCache(this)
        CoreElementType.JOB -> JobToPublic(this)
        CoreElementType.JOBMESSAGE -> ToPublicJobMessage(this)
        CoreElementType.KMLGEOMETRY -> ToPublicKmlGeometry(this)
        CoreElementType.KMLNODE -> ToPublicKmlNode(this)
        // The labeling tags LABELDEFINITION, LABELINGINFO and LABELSTACKSEPARATOR each convert
        // through their own Factory.
        CoreElementType.LABELDEFINITION -> LabelDefinition.Factory.convertToPublic(valueAsLabelDefinition)
        CoreElementType.LABELINGINFO -> LabelingInfo.Factory.convertToPublic(valueAsLabelingInfo)
        CoreElementType.LABELSTACKSEPARATOR -> LabelStackSeparator.Factory.convertToPublic(valueAsLabelStackSeparator)
        // LAYER uses the general Layer.Factory, while sublayer tags such as ANNOTATIONSUBLAYER,
        // ARCGISSUBLAYER, SUBTYPESUBLAYER and WMSSUBLAYER have branches of their own.
        CoreElementType.LAYER -> Layer.Factory.convertToPublic(valueAsLayer)
        CoreElementType.LEGENDINFO -> LegendInfo.Factory.convertToPublic(valueAsLegendInfo)
        CoreElementType.LEVELOFDETAIL -> LevelOfDetail.Factory.convertToPublic(valueAsLevelOfDetail)
        // LICENSEINFO converts to a class in the top-level sytenix package, as COLOR does.
        CoreElementType.LICENSEINFO -> LicenseInfo.Factory.convertToPublic(valueAsLicenseInfo)
        // LOCALFEATUREEDIT and LOCALFEATUREEDITSRESULT each have their own Factory.
        CoreElementType.LOCALFEATUREEDIT -> LocalFeatureEdit.Factory.convertToPublic(valueAsLocalFeatureEdit)
        CoreElementType.LOCALFEATUREEDITSRESULT -> LocalFeatureEditsResult.Factory.convertToPublic(valueAsLocalFeatureEditsResult)
        // LOCATION converts to the location package class, while GEOCODERESULT, LOCATORATTRIBUTE
        // and SUGGESTRESULT convert to the tasks.geocode classes.
        CoreElementType.LOCATION -> Location.Factory.convertToPublic(valueAsLocation)
        CoreElementType.LOCATORATTRIBUTE -> LocatorAttribute.Factory.convertToPublic(valueAsLocatorAttribute)
        // MAP and SCENE return ArcGISMap and ArcGISScene, read through valueAsMap and
        // valueAsScene.
        CoreElementType.MAP -> ArcGISMap.Factory.convertToPublic(valueAsMap)
        CoreElementType.MAPSERVICEIMAGEFORMAT -> MapServiceImageFormat.Factory.convertToPublic(valueAsMapServiceImageFormat)
        CoreElementType.NMEASATELLITEINFO -> NmeaSatelliteInfo.Factory.convertToPublic(valueAsNMEASatelliteInfo)
        CoreElementType.OAUTHUSERCREDENTIAL -> OAuthUserCredential.Factory.convertToPublic(valueAsOAuthUserCredential)
        CoreElementType.OAUTHUSERTOKENINFO -> OAuthUserTokenInfo.Factory.convertToPublic(valueAsOAuthUserTokenInfo)
        // OFFLINECAPABILITY through OFFLINEMAPUPDATESINFO are the offline map tags that have a
        // public Factory.
        CoreElementType.OFFLINECAPABILITY -> OfflineCapability.Factory.convertToPublic(valueAsOfflineCapability)
        CoreElementType.OFFLINEMAPCAPABILITIES -> OfflineMapCapabilities.Factory.convertToPublic(valueAsOfflineMapCapabilities)
        CoreElementType.OFFLINEMAPPARAMETERSKEY -> OfflineMapParametersKey.Factory.convertToPublic(valueAsOfflineMapParametersKey)
        CoreElementType.OFFLINEMAPSYNCLAYERRESULT -> OfflineMapSyncLayerResult.Factory.convertToPublic(valueAsOfflineMapSyncLayerResult)
        CoreElementType.OFFLINEMAPSYNCPARAMETERS -> OfflineMapSyncParameters.Factory.convertToPublic(valueAsOfflineMapSyncParameters)
        CoreElementType.OFFLINEMAPUPDATESINFO -> OfflineMapUpdatesInfo.Factory.convertToPublic(valueAsOfflineMapUpdatesInfo)
        CoreElementType.OGCFEATURECOLLECTIONINFO -> OgcFeatureCollectionInfo.Factory.convertToPublic(valueAsOGCFeatureCollectionInfo)
        CoreElementType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(valueAsOGCFeatureCollectionTable)
        CoreElementType.ORDERBY -> OrderBy.Factory.convertToPublic(valueAsOrderBy)
        // The three barrier tags split by geometry kind into the point, polygon and polyline
        // barrier classes.
        CoreElementType.POINTBARRIER -> PointBarrier.Factory.convertToPublic(valueAsPointBarrier)
        CoreElementType.POLYGONBARRIER -> PolygonBarrier.Factory.convertToPublic(valueAsPolygonBarrier)
        CoreElementType.POLYLINEBARRIER -> PolylineBarrier.Factory.convertToPublic(valueAsPolylineBarrier)
        // POPUP and POPUPATTACHMENT use Factories, while the six other popup tags below hand the
        // element to converter objects.
        CoreElementType.POPUP -> Popup.Factory.convertToPublic(valueAsPopup)
        CoreElementType.POPUPATTACHMENT -> PopupAttachment.Factory.convertToPublic(valueAsPopupAttachment)
        // Popup elements, expressions, expression evaluations, fields, media and related feature
        // sort orders each have a converter object that takes the element.
        CoreElementType.POPUPELEMENT -> PopupElementToPublic(this)
        CoreElementType.POPUPEXPRESSION -> PopupExpressionToPublic(this)
        CoreElementType.POPUPEXPRESSIONEVALUATION -> PopupExpressionEvaluationToPublic(this)
        CoreElementType.POPUPFIELD -> PopupFieldToPublic(this)
        CoreElementType.POPUPMEDIA -> PopupMediaToPublic(this)
        CoreElementType.POPUPRELATEDFEATURESSORTORDER -> PopupRelatedFeaturesSortOrderToPublic(this)
        // Every branch from PORTAL through ROUTERESULT is a converter-object branch, including the
        // route tags ROUTE, ROUTEPARAMETERS and ROUTERESULT.
        CoreElementType.PORTAL -> PortalToPublic(this)
        CoreElementType.PORTALITEM -> PortalItemToPublic(this)
        CoreElementType.PREPLANNEDMAPAREA -> PreplannedMapAreaToPublic(this)
        CoreElementType.QUERYPARAMETERS -> QueryParametersToPublic(this)
        CoreElementType.RASTERCELL -> RasterCellToPublic(this)
        CoreElementType.RELATEDFEATUREQUERYRESULT -> RelatedFeatureQueryResultToPublic(this)
        // RELATIONSHIPCONSTRAINTVIOLATION is separate from CONTINGENCYCONSTRAINTVIOLATION above,
        // and each of the two tags has its own converter.
        CoreElementType.RELATIONSHIPCONSTRAINTVIOLATION -> RelationshipConstraintViolationToPublic(this)
        CoreElementType.RELATIONSHIPINFO -> RelationshipInfoToPublic(this)
        CoreElementType.RENDERINGRULEINFO -> RenderingRuleInfoToPublic(this)
        CoreElementType.REQUESTATTACHMENT -> RequestAttachmentToPublic(this)
        CoreElementType.RESTRICTIONATTRIBUTE -> RestrictionAttributeToPublic(this)
        CoreElementType.ROUTE -> RouteToPublic(this)
        CoreElementType.ROUTEPARAMETERS -> RouteParametersToPublic(this)
        CoreElementType.ROUTERESULT -> RouteResultToPublic(this)
        // From SCALERANGEDISPLAYFILTER to UTILITYPROPAGATOR, every branch reads a valueAs property
        // and calls the public Factory.
        CoreElementType.SCALERANGEDISPLAYFILTER -> ScaleRangeDisplayFilter.Factory.convertToPublic(valueAsScaleRangeDisplayFilter)
        CoreElementType.SCENE -> ArcGISScene.Factory.convertToPublic(valueAsScene)
        // The service area tags cover facilities, parameters, result polygons, result polylines
        // and the whole result, each through its own class.
        CoreElementType.SERVICEAREAFACILITY -> ServiceAreaFacility.Factory.convertToPublic(valueAsServiceAreaFacility)
        CoreElementType.SERVICEAREAPARAMETERS -> ServiceAreaParameters.Factory.convertToPublic(valueAsServiceAreaParameters)
        CoreElementType.SERVICEAREAPOLYGON -> ServiceAreaPolygon.Factory.convertToPublic(valueAsServiceAreaPolygon)
        CoreElementType.SERVICEAREAPOLYLINE -> ServiceAreaPolyline.Factory.convertToPublic(valueAsServiceAreaPolyline)
        CoreElementType.SERVICEAREARESULT -> ServiceAreaResult.Factory.convertToPublic(valueAsServiceAreaResult)
        CoreElementType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(valueAsServiceFeatureTable)
        CoreElementType.SERVICEVERSIONINFO -> ServiceVersionInfo.Factory.convertToPublic(valueAsServiceVersionInfo)
        CoreElementType.SPATIALREFERENCE -> SpatialReference.Factory.convertToPublic(valueAsSpatialReference)
        CoreElementType.STATISTICDEFINITION -> StatisticDefinition.Factory.convertToPublic(valueAsStatisticDefinition)
        CoreElementType.STATISTICSQUERYRESULT -> StatisticsQueryResult.Factory.convertToPublic(valueAsStatisticsQueryResult)
        // STOP, like FACILITY and the barriers, converts to one of the classes imported from
        // tasks.networkanalysis.
        CoreElementType.STOP -> Stop.Factory.convertToPublic(valueAsStop)
        CoreElementType.SUBTYPESUBLAYER -> SubtypeSublayer.Factory.convertToPublic(valueAsSubtypeSublayer)
        CoreElementType.SUGGESTRESULT -> SuggestResult.Factory.convertToPublic(valueAsSuggestResult)
        // The symbol tags SYMBOL, SYMBOLLAYER, SYMBOLSTYLE, SYMBOLSTYLESEARCHPARAMETERS and
        // SYMBOLSTYLESEARCHRESULT each map to their own class, and SYMBOL uses the general
        // Symbol.Factory.
        CoreElementType.SYMBOL -> Symbol.Factory.convertToPublic(valueAsSymbol)
        CoreElementType.SYMBOLLAYER -> SymbolLayer.Factory.convertToPublic(valueAsSymbolLayer)
        CoreElementType.SYMBOLSTYLE -> SymbolStyle.Factory.convertToPublic(valueAsSymbolStyle)
        CoreElementType.SYMBOLSTYLESEARCHPARAMETERS -> SymbolStyleSearchParameters.Factory.convertToPublic(valueAsSymbolStyleSearchParameters)
        CoreElementType.SYMBOLSTYLESEARCHRESULT -> SymbolStyleSearchResult.Factory.convertToPublic(valueAsSymbolStyleSearchResult)
        CoreElementType.SYNCGEODATABASEPARAMETERS -> SyncGeodatabaseParameters.Factory.convertToPublic(valueAsSyncGeodatabaseParameters)
        CoreElementType.SYNCLAYEROPTION -> SyncLayerOption.Factory.convertToPublic(valueAsSyncLayerOption)
        CoreElementType.SYNCLAYERRESULT -> SyncLayerResult.Factory.convertToPublic(valueAsSyncLayerResult)
        // TILECACHE and TILEIMAGEFORMAT use Factories, while VECTORTILECACHE below goes through a
        // converter object.
        CoreElementType.TILECACHE -> TileCache.Factory.convertToPublic(valueAsTileCache)
        CoreElementType.TILEIMAGEFORMAT -> TileImageFormat.Factory.convertToPublic(valueAsTileImageFormat)
        CoreElementType.TOKENCREDENTIAL -> TokenCredential.Factory.convertToPublic(valueAsTokenCredential)
        CoreElementType.TOKENINFO -> TokenInfo.Factory.convertToPublic(valueAsTokenInfo)
        CoreElementType.TRACKINGSTATUS -> TrackingStatus.Factory.convertToPublic(valueAsTrackingStatus)
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> TransportationNetworkDataset.Factory.convertToPublic(valueAsTransportationNetworkDataset)
        CoreElementType.TRAVELMODE -> TravelMode.Factory.convertToPublic(valueAsTravelMode)
        CoreElementType.UNIQUEVALUE -> UniqueValue.Factory.convertToPublic(valueAsUniqueValue)
        // The utility network tags from UTILITYASSETTYPE to UTILITYPROPAGATOR use Factories, and
        // the two trace result tags after them use converter objects.
        CoreElementType.UTILITYASSETTYPE -> UtilityAssetType.Factory.convertToPublic(valueAsUtilityAssetType)
        CoreElementType.UTILITYCATEGORY -> UtilityCategory.Factory.convertToPublic(valueAsUtilityCategory)
        CoreElementType.UTILITYELEMENT -> UtilityElement.Factory.convertToPublic(valueAsUtilityElement)
        CoreElementType.UTILITYNETWORK -> UtilityNetwork.Factory.convertToPublic(valueAsUtilityNetwork)
        CoreElementType.UTILITYPROPAGATOR -> UtilityPropagator.Factory.convertToPublic(valueAsUtilityPropagator)
        // UTILITYTRACERESULT and UTILITYTRACERESULTTYPE are separate tags with separate
        // converters.
        CoreElementType.UTILITYTRACERESULT -> UtilityTraceResultToPublic(this)
        CoreElementType.UTILITYTRACERESULTTYPE -> UtilityTraceResultTypeToPublic(this)
        // All of the remaining branches pass the element to a converter object rather than calling
        // a Factory.
        CoreElementType.VECTORMARKERSYMBOLELEMENT -> VectorMarkerSymbolElementToPublic(this)
        CoreElementType.VECTORTILECACHE -> VectorTileCacheToPublic(this)
        // The WFS, WMS and WMTS tags have no Factory branch here, so their public values come only
        // from these converters.
        CoreElementType.WFSFEATURETABLE -> WfsFeatureTableToPublic(this)
        CoreElementType.WFSLAYERINFO -> WfsLayerInfoToPublic(this)
        CoreElementType.WIFIREADING -> WifiReadingToPublic(this)
        // WMSFEATURE, WMSLAYERINFO and WMSSUBLAYER each have their own converter.
        CoreElementType.WMSFEATURE -> WmsFeatureToPublic(this)
        CoreElementType.WMSLAYERINFO -> WmsLayerInfoToPublic(this)
        CoreElementType.WMSSUBLAYER -> WmsSublayerToPublic(this)
        // The WMTS layer info, tile matrix and tile matrix set each have their own converter. A
        // new CoreElementType needs a branch and an import here before its elements can convert.
        CoreElementType.WMTSLAYERINFO -> WmtsLayerInfoToPublic(this)
        CoreElementType.WMTSTILEMATRIX -> WmtsTileMatrixToPublic(this)
        CoreElementType.WMTSTILEMATRIXSET -> WmtsTileMatrixSetToPublic(this)
        else -> throw UnsupportedOperationException("cannot convert a CoreElement of type $type to a public value")
    } as T

package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import com.sytenix.internal.jni.CorePortalItemType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The portal item type under ArcGIS Online or an organization.
 */
@Serializable(with = PortalItemTypeSerializer::class)
public sealed class PortalItemType protected constructor(
    internal val corePortalItemType: CorePortalItemType,
    override val encoding: String
) : UnknownStringEncodable {
    /**
     * Decodes portal item types from their string encodings.
     */
    public companion object :
        SealedClassStringDecoderWithUnknownEncoding<PortalItemType>() {
        // Maps the encoding of every singleton subclass to its instance.
        override val decoder: Map<String, PortalItemType>
            get() = PortalItemType::class.sealedSubclasses
                .mapNotNull { subclass -> subclass.objectInstance?.let { type -> type.encoding to type } }
                .toMap()

        /**
         * Returns the fallback for text that has no entry in decoder. Unknown is a class rather
         * than an object, so its objectInstance is null and mapNotNull leaves it out of decoder;
         * it can only be produced here or by the Factory. The text is kept as both unknownState
         * and encoding, so the encoding of the result is the same string it was built from: "Some
         * New Type" gives Unknown("Some New Type"), whose encoding is "Some New Type". Encodings
         * of the objects must stay distinct. toMap keeps the last pair for a repeated key, so two
         * objects sharing one encoding would leave one of them with no entry in decoder.
         */
        override fun unknownCase(unknownEncoding: String): PortalItemType = Unknown(unknownEncoding)
    }

    /**
     * ArcGIS Pro Add In item type.
     */
    public object ArcGISProAddIn : PortalItemType(CorePortalItemType.ARCGISPROADDIN, "ArcGIS Pro Add In")

    /**
     * ArcPad Package item type.
     */
    public object ArcPadPackage : PortalItemType(CorePortalItemType.ARCPADPACKAGE, "ArcPad Package")

    /**
     * Cad Drawing portal item type.
     */
    public object CadDrawing : PortalItemType(CorePortalItemType.CADDRAWING, "Cad Drawing")

    /**
     * Comma-Separated Values file item type.
     */
    public object Csv : PortalItemType(CorePortalItemType.CSV, "CSV")

    /**
     * CityEngine Web Scene item type.
     */
    public object CityEngineWebScene : PortalItemType(CorePortalItemType.CITYENGINEWEBSCENE, "City Engine Web Scene")

    /**
     * Code Attachment item type.
     */
    public object CodeAttachment : PortalItemType(CorePortalItemType.CODEATTACHMENT, "Code Attachment")

    /**
     * Code Sample item type.
     */
    public object CodeSample : PortalItemType(CorePortalItemType.CODESAMPLE, "Code Sample")

    /**
     * Color Set item type.
     */
    public object ColorSet : PortalItemType(CorePortalItemType.COLORSET, "Color Set")

    /**
     * Desktop Add In item type.
     */
    public object DesktopAddIn : PortalItemType(CorePortalItemType.DESKTOPADDIN, "Desktop Add In")

    /**
     * Desktop Application item type.
     */
    public object DesktopApplication : PortalItemType(CorePortalItemType.DESKTOPAPPLICATION, "Desktop Application")

    /**
     * Desktop Application Template item type.
     */
    public object DesktopApplicationTemplate :
        PortalItemType(CorePortalItemType.DESKTOPAPPLICATIONTEMPLATE, "Desktop Application Template")

    /**
     * Desktop Style portal item type.
     */
    public object DesktopStyle : PortalItemType(CorePortalItemType.DESKTOPSTYLE, "Desktop Style")

    /**
     * Document Link item type.
     */
    public object DocumentLink : PortalItemType(CorePortalItemType.DOCUMENTLINK, "Document Link")

    /**
     * Explorer Add In item type.
     */
    public object ExplorerAddIn : PortalItemType(CorePortalItemType.EXPLORERADDIN, "Explorer Add In")

    /**
     * Explorer Layer item type.
     */
    public object ExplorerLayer : PortalItemType(CorePortalItemType.EXPLORERLAYER, "Explorer Layer")

    /**
     * Explorer Map item type.
     */
    public object ExplorerMap : PortalItemType(CorePortalItemType.EXPLORERMAP, "Explorer Map")

    /**
     * Feature Collection item type.
     */
    public object FeatureCollection : PortalItemType(CorePortalItemType.FEATURECOLLECTION, "Feature Collection")

    /**
     * Feature Collection Template item type.
     */
    public object FeatureCollectionTemplate :
        PortalItemType(CorePortalItemType.FEATURECOLLECTIONTEMPLATE, "Feature Collection Template")

    /**
     * Feature Service item type.
     */
    public object FeatureService : PortalItemType(CorePortalItemType.FEATURESERVICE, "Feature Service")

    /**
     * File Geodatabase item type.
     */
    public object FileGeodatabase : PortalItemType(CorePortalItemType.FILEGEODATABASE, "File Geodatabase")

    /**
     * Form item type.
     */
    public object Form : PortalItemType(CorePortalItemType.FORM, "Form")

    /**
     * Geocoding service item type
     */
    public object GeocodingService : PortalItemType(CorePortalItemType.GEOCODINGSERVICE, "Geocoding Service")

    /**
     * Geodata service item type
     */
    public object GeodataService : PortalItemType(CorePortalItemType.GEODATASERVICE, "Geodata Service")

    /**
     * Geometry Service portal item type.
     */
    public object GeometryService :
        PortalItemType(CorePortalItemType.GEOMETRYSERVICE, "Geometry Service")

    /**
     * Geoprocessing package item type.
     */
    public object GeoprocessingPackage :
        PortalItemType(CorePortalItemType.GEOPROCESSINGPACKAGE, "Geoprocessing Package")

    /**
     * Geoprocessing Package ProVersion item type.
     */
    public object GeoprocessingPackageProVersion :
        PortalItemType(CorePortalItemType.GEOPROCESSINGPACKAGEPROVERSION, "Geoprocessing Package Pro Version")

    /**
     * Geoprocessing Sample item type.
     */
    public object GeoprocessingSample :
        PortalItemType(CorePortalItemType.GEOPROCESSINGSAMPLE, "Geoprocessing Sample")

    /**
     * Geoprocessing Service portal item type.
     */
    public object GeoprocessingService :
        PortalItemType(CorePortalItemType.GEOPROCESSINGSERVICE, "Geoprocessing Service")

    /**
     * Globe Document item type.
     */
    public object GlobeDocument : PortalItemType(CorePortalItemType.GLOBEDOCUMENT, "Globe Document")

    /**
     * Globe Service item type.
     */
    public object GlobeService : PortalItemType(CorePortalItemType.GLOBESERVICE, "Globe Service")

    /**
     * Image item type.
     */
    public object Image : PortalItemType(CorePortalItemType.IMAGE, "Image")

    /**
     * Image Collection item type.
     */
    public object ImageCollection : PortalItemType(CorePortalItemType.IMAGECOLLECTION, "Image Collection")

    /**
     * Image Service portal item type.
     */
    public object ImageService : PortalItemType(CorePortalItemType.IMAGESERVICE, "Image Service")

    /**
     * Insight Model portal item type.
     */
    public object InsightsModel : PortalItemType(CorePortalItemType.INSIGHTSMODEL, "Insights Model")

    /**
     * Insight Page portal item type.
     */
    public object InsightsPage : PortalItemType(CorePortalItemType.INSIGHTSPAGE, "Insights Page")

    /**
     * Insight Workbook portal item type.
     */
    public object InsightsWorkbook : PortalItemType(CorePortalItemType.INSIGHTSWORKBOOK, "Insights Workbook")

    /**
     * iWork Keynote item type.
     */
    public object iWorkKeynote : PortalItemType(CorePortalItemType.IWORKKEYNOTE, "iWork Keynote")

    /**
     * iWork Numbers item type.
     */
    public object iWorkNumbers : PortalItemType(CorePortalItemType.IWORKNUMBERS, "iWork Numbers")

    /**
     * iWork Pages item type.
     */
    public object iWorkPages : PortalItemType(CorePortalItemType.IWORKPAGES, "iWork Pages")

    /**
     * KML file item type.
     */
    public object Kml : PortalItemType(CorePortalItemType.KML, "KML")

    /**
     * KML Collection item type.
     */
    public object KmlCollection : PortalItemType(CorePortalItemType.KMLCOLLECTION, "KML Collection")

    /**
     * Layer portal item type.
     */
    public object Layer : PortalItemType(CorePortalItemType.LAYER, "Layer")

    /**
     * Layer Package portal item type.
     */
    public object LayerPackage : PortalItemType(CorePortalItemType.LAYERPACKAGE, "Layer Package")

    /**
     * Layout item type.
     */
    public object Layout : PortalItemType(CorePortalItemType.LAYOUT, "Layout")

    /**
     * Locator Package item type.
     */
    public object LocatorPackage : PortalItemType(CorePortalItemType.LOCATORPACKAGE, "Locator Package")

    /**
     * Map Document item type.
     */
    public object MapDocument : PortalItemType(CorePortalItemType.MAPDOCUMENT, "Map Document")

    /**
     * Map Package portal item type.
     */
    public object MapPackage : PortalItemType(CorePortalItemType.MAPPACKAGE, "Map Package")

    /**
     * Map Template item type.
     */
    public object MapTemplate :
        PortalItemType(CorePortalItemType.MAPTEMPLATE, "Map Template")

    /**
     * Map Service portal item type.
     */
    public object MapService : PortalItemType(CorePortalItemType.MAPSERVICE, "Map Service")

    /**
     * Microsoft Excel item type.
     */
    public object MicrosoftExcel : PortalItemType(CorePortalItemType.MICROSOFTEXCEL, "Microsoft Excel")

    /**
     * Microsoft PowerPoint item type.
     */
    public object MicrosoftPowerpoint : PortalItemType(CorePortalItemType.MICROSOFTPOWERPOINT, "Microsoft Powerpoint")

    /**
     * Microsoft Word item type.
     */
    public object MicrosoftWord : PortalItemType(CorePortalItemType.MICROSOFTWORD, "Microsoft Word")

    /**
     * Mobile Application item type.
     */
    public object MobileApplication : PortalItemType(CorePortalItemType.MOBILEAPPLICATION, "Mobile Application")

    /**
     * Mobile Basemap Package portal item type.
     */
    public object MobileBasemapPackage :
        PortalItemType(CorePortalItemType.MOBILEBASEMAPPACKAGE, "Mobile Basemap Package")

    /**
     * Mobile Map Package Item type.
     */
    public object MobileMapPackage : PortalItemType(CorePortalItemType.MOBILEMAPPACKAGE, "Mobile Map Package")

    /**
     * Native Application item type.
     */
    public object NativeApplication : PortalItemType(CorePortalItemType.NATIVEAPPLICATION, "Native Application")

    /**
     * Native Application Installer item type.
     */
    public object NativeApplicationInstaller : PortalItemType(
        CorePortalItemType.NATIVEAPPLICATIONINSTALLER,
        "Native Application Installer"
    )

    /**
     * Native Application Template item type.
     */
    public object NativeApplicationTemplate : PortalItemType(
        CorePortalItemType.NATIVEAPPLICATIONTEMPLATE,
        "Native Application Template"
    )

    /**
     * netCDF item type.
     */
    public object NetCdf : PortalItemType(CorePortalItemType.NETCDF, "netCDF")

    /**
     * Network Analysis service item type.
     */
    public object NetworkAnalysisService :
        PortalItemType(CorePortalItemType.NETWORKANALYSISSERVICE, "Network Analysis Service")

    /**
     * Operation View item type.
     */
    public object OperationView : PortalItemType(CorePortalItemType.OPERATIONVIEW, "Operation View")

    /**
     * PDF item type.
     */
    public object Pdf : PortalItemType(CorePortalItemType.PDF, "PDF")

    /**
     * Project Package item type.
     */
    public object ProjectPackage : PortalItemType(CorePortalItemType.PROJECTPACKAGE, "Project Package")

    /**
     * Project Template item type.
     */
    public object ProjectTemplate : PortalItemType(CorePortalItemType.PROJECTTEMPLATE, "Project Template")

    /**
     * ArcGIS Pro Map item type.
     */
    public object ProMap : PortalItemType(CorePortalItemType.PROMAP, "Pro Map")

    /**
     * Published Map item type.
     */
    public object PublishedMap : PortalItemType(CorePortalItemType.PUBLISHEDMAP, "Published Map")

    /**
     * Raster Function Template portal item type.
     */
    public object RasterFunctionTemplate :
        PortalItemType(CorePortalItemType.RASTERFUNCTIONTEMPLATE, "Raster Function Template")

    /**
     * Relational Database Connection item type.
     */
    public object RelationalDatabaseConnection : PortalItemType(
        CorePortalItemType.RELATIONALDATABASECONNECTION,
        "Relational Database Connection"
    )

    /**
     * Report Template portal item type.
     */
    public object ReportTemplate : PortalItemType(CorePortalItemType.REPORTTEMPLATE, "Report Template")

    /**
     * Rule Package item type.
     */
    public object RulePackage : PortalItemType(CorePortalItemType.RULEPACKAGE, "Rule Package")

    /**
     * Scene Document item type.
     */
    public object SceneDocument : PortalItemType(CorePortalItemType.SCENEDOCUMENT, "Scene Document")

    /**
     * Scene Package item type.
     */
    public object ScenePackage : PortalItemType(CorePortalItemType.SCENEPACKAGE, "Scene Package")

    /**
     * Scene Service portal item type.
     */
    public object SceneService : PortalItemType(CorePortalItemType.SCENESERVICE, "Scene Service")

    /**
     * Service Definition portal item type.
     */
    public object ServiceDefinition :
        PortalItemType(CorePortalItemType.SERVICEDEFINITION, "Service Definition")

    /**
     * Shapefile item type.
     */
    public object Shapefile : PortalItemType(CorePortalItemType.SHAPEFILE, "Shapefile")

    /**
     * Statistical Data Collection portal item type.
     */
    public object StatisticalDataCollection :
        PortalItemType(CorePortalItemType.STATISTICALDATACOLLECTION, "Statistical Data Collection")

    /**
     * Symbol Set item type.
     */
    public object SymbolSet : PortalItemType(CorePortalItemType.SYMBOLSET, "Symbol Set")

    /**
     * Task File item type.
     */
    public object TaskFile : PortalItemType(CorePortalItemType.TASKFILE, "Task File")

    /**
     * Tile Package item type.
     */
    public object TilePackage : PortalItemType(CorePortalItemType.TILEPACKAGE, "Tile Package")

    /**
     * Vector Tile Package item type.
     */
    public object VectorTilePackage :
        PortalItemType(CorePortalItemType.VECTORTILEPACKAGE, "Vector Tile Package")

    /**
     * Vector Tile Service portal item type.
     */
    public object VectorTileService : PortalItemType(CorePortalItemType.VECTORTILESERVICE, "Vector Tile Service")

    /**
     * Visio Document item type.
     */
    public object VisioDocument : PortalItemType(CorePortalItemType.VISIODOCUMENT, "Visio Document")

    /**
     * 360 VR item type.
     */
    public object Vr360Experience : PortalItemType(CorePortalItemType.VR360EXPERIENCE, "360 VR Experience")

    /**
     * WFS item type.
     */
    public object Wfs : PortalItemType(CorePortalItemType.WFS, "WFS")

    /**
     * WMS item type.
     */
    public object Wms : PortalItemType(CorePortalItemType.WMS, "WMS")

    /**
     * WMTS item type.
     */
    public object Wmts : PortalItemType(CorePortalItemType.WMTS, "WMTS")

    /**
     * Web Map portal item type.
     */
    public object WebMap : PortalItemType(CorePortalItemType.WEBMAP, "Web Map")

    /**
     * Web Mapping Application item type.
     */
    public object WebMappingApplication :
        PortalItemType(CorePortalItemType.WEBMAPPINGAPPLICATION, "Web Mapping Application")

    /**
     * Web Scene portal item type.
     */
    public object WebScene : PortalItemType(CorePortalItemType.WEBSCENE, "Web Scene")

    /**
     * Windows Mobile Package item type.
     */
    public object WindowsMobilePackage :
        PortalItemType(CorePortalItemType.WINDOWSMOBILEPACKAGE, "Windows Mobile Package")

    /**
     * Workflow Manager Package item type.
     */
    public object WorkflowManagerPackage :
        PortalItemType(CorePortalItemType.WORKFLOWMANAGERPACKAGE, "Workflow Manager Package")

    /**
     * Workflow Manager Service item type.
     */
    public object WorkflowManagerService :
        PortalItemType(CorePortalItemType.WORKFLOWMANAGERSERVICE, "Workflow Manager Service")

    /**
     * Workforce Project item type.
     */
    public object WorkforceProject :
        PortalItemType(CorePortalItemType.WORKFORCEPROJECT, "Workforce Project")

    /**
     * SQLite Geodatabase item type.
     */
    public object SQLiteGeodatabase :
        PortalItemType(CorePortalItemType.SQLITEGEODATABASE, "SQLite Geodatabase")

    /**
     * MapArea item type.
     */
    public object MapArea :
        PortalItemType(CorePortalItemType.MAPAREA, "Map Area")

    /**
     * HubInitiative item type.
     */
    public object HubInitiative : PortalItemType(CorePortalItemType.HUBINITIATIVE, "Hub Initiative")

    /**
     * Hub Site Application item type.
     */
    public object HubSiteApplication : PortalItemType(CorePortalItemType.HUBSITEAPPLICATION, "Hub Site Application")

    /**
     * Hub Page item type.
     */
    public object HubPage : PortalItemType(CorePortalItemType.HUBPAGE, "Hub Page")

    /**
     * App Builder Extension item type.
     */
    public object AppBuilderExtension :
        PortalItemType(CorePortalItemType.APPBUILDEREXTENSION, "App Builder Extension")

    /**
     * App Builder Widget Package item type.
     */
    public object AppBuilderWidgetPackage :
        PortalItemType(CorePortalItemType.APPBUILDERWIDGETPACKAGE, "App Builder Widget Package")

    /**
     * Dashboard item type.
     */
    public object Dashboard : PortalItemType(CorePortalItemType.DASHBOARD, "Dashboard")

    /**
     * ArcGIS Pro Configuration item type.
     */
    public object ArcGISProConfiguration :
        PortalItemType(CorePortalItemType.ARCGISPROCONFIGURATION, "ArcGIS Pro Configuration")

    /**
     * Content Category Set item type.
     */
    public object ContentCategorySet :
        PortalItemType(CorePortalItemType.CONTENTCATEGORYSET, "Content Category Set")

    /**
     * Insights Theme item type.
     */
    public object InsightsTheme : PortalItemType(CorePortalItemType.INSIGHTSTHEME, "Insights Theme")

    /**
     * Mobile Scene Package item type.
     */
    public object MobileScenePackage : PortalItemType(CorePortalItemType.MOBILESCENEPACKAGE, "Mobile Scene Package")

    /**
     * Oriented Imagery Catalog item type.
     */
    public object OrientedImageryCatalog :
        PortalItemType(CorePortalItemType.ORIENTEDIMAGERYCATALOG, "Oriented Imagery Catalog")

    /**
     * Ortho Mapping Project item type.
     */
    public object OrthoMappingProject :
        PortalItemType(CorePortalItemType.ORTHOMAPPINGPROJECT, "Ortho Mapping Project")

    /**
     * Ortho Mapping Template item type.
     */
    public object OrthoMappingTemplate :
        PortalItemType(CorePortalItemType.ORTHOMAPPINGTEMPLATE, "Ortho Mapping Template")

    /**
     * Solution item type.
     */
    public object Solution : PortalItemType(CorePortalItemType.SOLUTION, "Solution")

    /**
     * Building Scene Layer item type.
     */
    public object BuildingSceneLayer :
        PortalItemType(CorePortalItemType.BUILDINGSCENELAYER, "Building Scene Layer")

    /**
     * Compact Tile Package item type.
     */
    public object CompactTilePackage :
        PortalItemType(CorePortalItemType.COMPACTTILEPACKAGE, "Compact Tile Package")

    /**
     * Data Store item type.
     */
    public object DataStore : PortalItemType(CorePortalItemType.DATASTORE, "Data Store")

    /**
     * Deep Learning Package item type.
     */
    public object DeepLearningPackage :
        PortalItemType(CorePortalItemType.DEEPLEARNINGPACKAGE, "Deep Learning Package")

    /**
     * Excalibur Imagery Project item type.
     */
    public object ExcaliburImageryProject :
        PortalItemType(CorePortalItemType.EXCALIBURIMAGERYPROJECT, "Excalibur Imagery Project")

    /**
     * GeoPackage item type.
     */
    public object GeoPackage : PortalItemType(CorePortalItemType.GEOPACKAGE, "GeoPackage")

    /**
     * Mission item type.
     */
    public object Mission : PortalItemType(CorePortalItemType.MISSION, "Mission")

    /**
     * Site Application item type.
     */
    public object SiteApplication : PortalItemType(CorePortalItemType.SITEAPPLICATION, "Site Application")

    /**
     * Site Page item type.
     */
    public object SitePage : PortalItemType(CorePortalItemType.SITEPAGE, "Site Page")

    /**
     * Big Data Analytic item type.
     */
    public object BigDataAnalytic :
        PortalItemType(CorePortalItemType.BIGDATAANALYTIC, "Big Data Analytic")

    /**
     * Feed item type.
     */
    public object Feed : PortalItemType(CorePortalItemType.FEED, "Feed")

    /**
     * Real Time Analytic item type.
     */
    public object RealTimeAnalytic :
        PortalItemType(CorePortalItemType.REALTIMEANALYTIC, "Real Time Analytic")

    /**
     * Pro Report item type.
     */
    public object ProReport : PortalItemType(CorePortalItemType.PROREPORT, "Pro Report")

    /**
     * Quick Capture Project item type.
     */
    public object QuickCaptureProject :
        PortalItemType(CorePortalItemType.QUICKCAPTUREPROJECT, "Quick Capture Project")

    /**
     * Survey123 Add In item type.
     */
    public object Survey123AddIn : PortalItemType(CorePortalItemType.SURVEY123ADDIN, "Survey123 Add In")

    /**
     * Urban Model item type.
     */
    public object UrbanModel : PortalItemType(CorePortalItemType.URBANMODEL, "Urban Model")

    /**
     * Web Experience item type.
     */
    public object WebExperience : PortalItemType(CorePortalItemType.WEBEXPERIENCE, "Web Experience")

    /**
     * Web Experience Template item type.
     */
    public object WebExperienceTemplate :
        PortalItemType(CorePortalItemType.WEBEXPERIENCETEMPLATE, "Web Experience Template")

    /**
     * Story Map item type.
     */
    public object StoryMap : PortalItemType(CorePortalItemType.STORYMAP, "Story Map")

    /**
     * Workflow item type.
     */
    public object Workflow : PortalItemType(CorePortalItemType.WORKFLOW, "Workflow")

    /**
     * Insights Script item type.
     */
    public object InsightsScript : PortalItemType(CorePortalItemType.INSIGHTSSCRIPT, "Insights Script")

    /**
     * Kernel Gateway Connection item type.
     */
    public object KernelGatewayConnection :
        PortalItemType(CorePortalItemType.KERNELGATEWAYCONNECTION, "Kernel Gateway Connection")

    /**
     * Knowledge Graph item type.
     */
    public object KnowledgeGraph : PortalItemType(CorePortalItemType.KNOWLEDGEGRAPH, "Knowledge Graph")

    /**
     * Link Chart item type.
     */
    public object LinkChart : PortalItemType(CorePortalItemType.LINKCHART, "Link Chart")

    /**
     * Style item type.
     */
    public object Style : PortalItemType(CorePortalItemType.STYLE, "Style")

    /**
     * Administrative Report item type.
     */
    public object AdministrativeReport : PortalItemType(CorePortalItemType.ADMINISTRATIVEREPORT, "Administrative Report")

    /**
     * ExportPackage item type.
     */
    public object ExportPackage : PortalItemType(CorePortalItemType.EXPORTPACKAGE, "Export Package")

    /**
     * GeoJSON item type.
     */
    public object GeoJson: PortalItemType(CorePortalItemType.GEOJSON, "Geo Json")

    /**
     * GML item type.
     */
    public object Gml : PortalItemType(CorePortalItemType.GML, "Gml")

    /**
     * HubEvent item type.
     */
    public object HubEvent : PortalItemType(CorePortalItemType.HUBEVENT, "Hub Event")

    /**
     * HubInitiativeTemplate item type.
     */
    public object HubInitiativeTemplate : PortalItemType(CorePortalItemType.HUBINITIATIVETEMPLATE, "Hub Initiative Template")

    /**
     * StoryMapTheme item type.
     */
    public object StoryMapTheme : PortalItemType(CorePortalItemType.STORYMAPTHEME, "Story Map Theme")

    /**
     * WebAppBuilderWidget item type.
     */
    public object WebAppBuilderWidget : PortalItemType(CorePortalItemType.WEBAPPBUILDERWIDGET, "Web App Builder Widget")

    /**
     * EarthConfiguration item type.
     */
    public object EarthConfiguration : PortalItemType(CorePortalItemType.EARTHCONFIGURATION, "Earth Configuration")

    /**
     * OgcFeatureServer item type.
     */
    public object OgcFeatureServer : PortalItemType(CorePortalItemType.OGCFEATURESERVER, "Ogc Feature Server")

    /**
     * A portal item type that is not known to this API. Holds the unrecognized encoding.
     */
    public data class Unknown internal constructor(public val unknownState: String) :
        PortalItemType(CorePortalItemType.UNKNOWN, unknownState)

    /**
     * Converts values coming from the core enum into the public sealed type. It is internal, so
     * code outside this module sees only the public singletons and Unknown. The opposite direction
     * needs no table, because every instance already stores its core constant in
     * corePortalItemType.
     */
    internal object Factory {

        // Maps a core constant to the public singleton that was constructed with that same
        // constant, so for every object subclass x, convertToPublic(x.corePortalItemType) returns
        // x itself and identity comparison holds. Each branch must name the constant that its
        // object passes to its constructor. Pairing a branch with a different object would still
        // compile, but the round trip would then return the wrong type. Unknown is the exception:
        // its core value is always UNKNOWN whatever text it holds, so Unknown("Some New Type")
        // converts to core and back as Unknown("") and loses its text.
        fun convertToPublic(corePortalItemType: CorePortalItemType): PortalItemType =
            when (corePortalItemType) {
                // Every branch except UNKNOWN returns an existing object, so converting the same
                // core value twice yields the very same instance and no allocation takes place.
                CorePortalItemType.ARCGISPROADDIN -> ArcGISProAddIn
                CorePortalItemType.ARCPADPACKAGE -> ArcPadPackage
                CorePortalItemType.CADDRAWING -> CadDrawing
                CorePortalItemType.CSV -> Csv
                CorePortalItemType.CITYENGINEWEBSCENE -> CityEngineWebScene
                CorePortalItemType.CODEATTACHMENT -> CodeAttachment
                CorePortalItemType.CODESAMPLE -> CodeSample
                CorePortalItemType.COLORSET -> ColorSet
                CorePortalItemType.DESKTOPADDIN -> DesktopAddIn
                CorePortalItemType.DESKTOPAPPLICATION -> DesktopApplication
                CorePortalItemType.DESKTOPAPPLICATIONTEMPLATE -> DesktopApplicationTemplate
                CorePortalItemType.DESKTOPSTYLE -> DesktopStyle
                CorePortalItemType.DOCUMENTLINK -> DocumentLink
                CorePortalItemType.EXPLORERADDIN -> ExplorerAddIn
                CorePortalItemType.EXPLORERLAYER -> ExplorerLayer
                CorePortalItemType.EXPLORERMAP -> ExplorerMap
                CorePortalItemType.FEATURECOLLECTION -> FeatureCollection
                CorePortalItemType.FEATURECOLLECTIONTEMPLATE -> FeatureCollectionTemplate
                CorePortalItemType.FEATURESERVICE -> FeatureService
                CorePortalItemType.FILEGEODATABASE -> FileGeodatabase
                CorePortalItemType.FORM -> Form
                CorePortalItemType.GEOCODINGSERVICE -> GeocodingService
                CorePortalItemType.GEODATASERVICE -> GeodataService
                CorePortalItemType.GEOMETRYSERVICE -> GeometryService
                CorePortalItemType.GEOPROCESSINGPACKAGE -> GeoprocessingPackage
                CorePortalItemType.GEOPROCESSINGPACKAGEPROVERSION -> GeoprocessingPackageProVersion
                CorePortalItemType.GEOPROCESSINGSAMPLE -> GeoprocessingSample
                CorePortalItemType.GEOPROCESSINGSERVICE -> GeoprocessingService
                CorePortalItemType.GLOBEDOCUMENT -> GlobeDocument
                CorePortalItemType.GLOBESERVICE -> GlobeService
                CorePortalItemType.IMAGE -> Image
                CorePortalItemType.IMAGECOLLECTION -> ImageCollection
                CorePortalItemType.IMAGESERVICE -> ImageService
                CorePortalItemType.INSIGHTSMODEL -> InsightsModel
                CorePortalItemType.INSIGHTSPAGE -> InsightsPage
                CorePortalItemType.INSIGHTSWORKBOOK -> InsightsWorkbook
                // The three iWork objects begin with a lowercase letter, and these branches refer
                // to them by exactly those names.
                CorePortalItemType.IWORKKEYNOTE -> iWorkKeynote
                CorePortalItemType.IWORKNUMBERS -> iWorkNumbers
                CorePortalItemType.IWORKPAGES -> iWorkPages
                CorePortalItemType.KML -> Kml
                CorePortalItemType.KMLCOLLECTION -> KmlCollection
                CorePortalItemType.LAYER -> Layer
                CorePortalItemType.LAYERPACKAGE -> LayerPackage
                CorePortalItemType.LAYOUT -> Layout
                CorePortalItemType.LOCATORPACKAGE -> LocatorPackage
                CorePortalItemType.MAPDOCUMENT -> MapDocument
                CorePortalItemType.MAPPACKAGE -> MapPackage
                // MapService and MapTemplate appear here in the reverse of their declaration order
                // above. This has no effect, because a when over enum constants matches by
                // equality and no two branches name the same constant, so branch order never
                // changes the result.
                CorePortalItemType.MAPSERVICE -> MapService
                CorePortalItemType.MAPTEMPLATE -> MapTemplate
                CorePortalItemType.MICROSOFTEXCEL -> MicrosoftExcel
                CorePortalItemType.MICROSOFTPOWERPOINT -> MicrosoftPowerpoint
                CorePortalItemType.MICROSOFTWORD -> MicrosoftWord
                CorePortalItemType.MOBILEAPPLICATION -> MobileApplication
                CorePortalItemType.MOBILEBASEMAPPACKAGE -> MobileBasemapPackage
                CorePortalItemType.MOBILEMAPPACKAGE -> MobileMapPackage
                CorePortalItemType.NATIVEAPPLICATION -> NativeApplication
                CorePortalItemType.NATIVEAPPLICATIONINSTALLER -> NativeApplicationInstaller
                CorePortalItemType.NATIVEAPPLICATIONTEMPLATE -> NativeApplicationTemplate
                CorePortalItemType.NETCDF -> NetCdf
                CorePortalItemType.NETWORKANALYSISSERVICE -> NetworkAnalysisService
                CorePortalItemType.OPERATIONVIEW -> OperationView
                CorePortalItemType.PDF -> Pdf
                CorePortalItemType.PROJECTPACKAGE -> ProjectPackage
                CorePortalItemType.PROJECTTEMPLATE -> ProjectTemplate
                CorePortalItemType.PROMAP -> ProMap
                CorePortalItemType.PUBLISHEDMAP -> PublishedMap
                CorePortalItemType.RASTERFUNCTIONTEMPLATE -> RasterFunctionTemplate
                CorePortalItemType.RELATIONALDATABASECONNECTION -> RelationalDatabaseConnection
                CorePortalItemType.REPORTTEMPLATE -> ReportTemplate
                CorePortalItemType.RULEPACKAGE -> RulePackage
                CorePortalItemType.SCENEDOCUMENT -> SceneDocument
                CorePortalItemType.SCENEPACKAGE -> ScenePackage
                CorePortalItemType.SCENESERVICE -> SceneService
                CorePortalItemType.SERVICEDEFINITION -> ServiceDefinition
                CorePortalItemType.SHAPEFILE -> Shapefile
                CorePortalItemType.STATISTICALDATACOLLECTION -> StatisticalDataCollection
                CorePortalItemType.SYMBOLSET -> SymbolSet
                CorePortalItemType.TASKFILE -> TaskFile
                CorePortalItemType.TILEPACKAGE -> TilePackage
                CorePortalItemType.VECTORTILEPACKAGE -> VectorTilePackage
                CorePortalItemType.VECTORTILESERVICE -> VectorTileService
                CorePortalItemType.VISIODOCUMENT -> VisioDocument
                // Vr360Experience is declared with the encoding "360 VR Experience", so its key in
                // decoder puts the words in a different order from the object name.
                CorePortalItemType.VR360EXPERIENCE -> Vr360Experience
                CorePortalItemType.WFS -> Wfs
                CorePortalItemType.WMS -> Wms
                CorePortalItemType.WMTS -> Wmts
                CorePortalItemType.WEBMAP -> WebMap
                CorePortalItemType.WEBMAPPINGAPPLICATION -> WebMappingApplication
                CorePortalItemType.WEBSCENE -> WebScene
                CorePortalItemType.WINDOWSMOBILEPACKAGE -> WindowsMobilePackage
                CorePortalItemType.WORKFLOWMANAGERPACKAGE -> WorkflowManagerPackage
                CorePortalItemType.WORKFLOWMANAGERSERVICE -> WorkflowManagerService
                CorePortalItemType.WORKFORCEPROJECT -> WorkforceProject
                CorePortalItemType.SQLITEGEODATABASE -> SQLiteGeodatabase
                CorePortalItemType.MAPAREA -> MapArea
                CorePortalItemType.HUBINITIATIVE -> HubInitiative
                CorePortalItemType.HUBSITEAPPLICATION -> HubSiteApplication
                CorePortalItemType.HUBPAGE -> HubPage
                CorePortalItemType.APPBUILDEREXTENSION -> AppBuilderExtension
                CorePortalItemType.APPBUILDERWIDGETPACKAGE -> AppBuilderWidgetPackage
                CorePortalItemType.DASHBOARD -> Dashboard
                CorePortalItemType.ARCGISPROCONFIGURATION -> ArcGISProConfiguration
                CorePortalItemType.CONTENTCATEGORYSET -> ContentCategorySet
                CorePortalItemType.INSIGHTSTHEME -> InsightsTheme
                CorePortalItemType.MOBILESCENEPACKAGE -> MobileScenePackage
                CorePortalItemType.ORIENTEDIMAGERYCATALOG -> OrientedImageryCatalog
                CorePortalItemType.ORTHOMAPPINGPROJECT -> OrthoMappingProject
                CorePortalItemType.ORTHOMAPPINGTEMPLATE -> OrthoMappingTemplate
                CorePortalItemType.SOLUTION -> Solution
                CorePortalItemType.BUILDINGSCENELAYER -> BuildingSceneLayer
                CorePortalItemType.COMPACTTILEPACKAGE -> CompactTilePackage
                CorePortalItemType.DATASTORE -> DataStore
                CorePortalItemType.DEEPLEARNINGPACKAGE -> DeepLearningPackage
                CorePortalItemType.EXCALIBURIMAGERYPROJECT -> ExcaliburImageryProject
                CorePortalItemType.GEOPACKAGE -> GeoPackage
                CorePortalItemType.MISSION -> Mission
                CorePortalItemType.SITEAPPLICATION -> SiteApplication
                CorePortalItemType.SITEPAGE -> SitePage
                CorePortalItemType.BIGDATAANALYTIC -> BigDataAnalytic
                CorePortalItemType.FEED -> Feed
                CorePortalItemType.REALTIMEANALYTIC -> RealTimeAnalytic
                CorePortalItemType.PROREPORT -> ProReport
                CorePortalItemType.QUICKCAPTUREPROJECT -> QuickCaptureProject
                CorePortalItemType.SURVEY123ADDIN -> Survey123AddIn
                CorePortalItemType.URBANMODEL -> UrbanModel
                CorePortalItemType.WEBEXPERIENCE -> WebExperience
                CorePortalItemType.WEBEXPERIENCETEMPLATE -> WebExperienceTemplate
                CorePortalItemType.STORYMAP -> StoryMap
                CorePortalItemType.WORKFLOW -> Workflow
                CorePortalItemType.INSIGHTSSCRIPT -> InsightsScript
                CorePortalItemType.KERNELGATEWAYCONNECTION -> KernelGatewayConnection
                CorePortalItemType.KNOWLEDGEGRAPH -> KnowledgeGraph
                CorePortalItemType.LINKCHART -> LinkChart
                CorePortalItemType.STYLE -> Style
                CorePortalItemType.ADMINISTRATIVEREPORT -> AdministrativeReport
                CorePortalItemType.EXPORTPACKAGE -> ExportPackage
                // From here to OgcFeatureServer, several encodings differ from the object names in
                // spacing or letter case, for example "Geo Json" for GeoJson, "Gml" for Gml and
                // "Ogc Feature Server" for OgcFeatureServer. Those exact strings, not the object
                // names, are the keys decoder stores for these types.
                CorePortalItemType.GEOJSON -> GeoJson
                CorePortalItemType.GML -> Gml
                CorePortalItemType.HUBEVENT -> HubEvent
                CorePortalItemType.HUBINITIATIVETEMPLATE -> HubInitiativeTemplate
                CorePortalItemType.STORYMAPTHEME -> StoryMapTheme
                CorePortalItemType.WEBAPPBUILDERWIDGET -> WebAppBuilderWidget
                CorePortalItemType.EARTHCONFIGURATION -> EarthConfiguration
                CorePortalItemType.OGCFEATURESERVER -> OgcFeatureServer
                // The core value carries no encoding text, so this branch builds an Unknown whose
                // unknownState and encoding are both empty, and any text an Unknown held before
                // conversion is not recovered on this path. Because Unknown is a data class, every
                // result of this branch is equal to every other one even though each call
                // allocates a new instance. The else branch below catches any core constant not
                // listed above and throws IllegalArgumentException. Because that branch exists,
                // the compiler does not require the when to cover every constant, so a constant
                // added to CorePortalItemType without a matching branch here still compiles and
                // fails only when that value is first converted.
                CorePortalItemType.UNKNOWN -> Unknown("")
                else -> throw IllegalArgumentException(
                    "unsupported/deprecated Portal Item Type encountered $corePortalItemType"
                )
            }
    }
}

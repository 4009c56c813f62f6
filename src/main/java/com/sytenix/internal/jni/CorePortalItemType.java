package com.sytenix.internal.jni;

/**
 * The Portal item types.
 */
public enum CorePortalItemType {
    /**
     * Unknown (not in list).
     */
    UNKNOWN(-1),
    /**
     * ArcGISProAddin.
     */
    ARCGISPROADDIN(0),
    /**
     * ArcPadPackage.
     */
    ARCPADPACKAGE(1),
    /**
     * CADDrawing.
     */
    CADDRAWING(2),
    /**
     * CSV.
     */
    CSV(3),
    /**
     * CityEngineWebScene.
     */
    CITYENGINEWEBSCENE(4),
    /**
     * CodeAttachment.
     */
    CODEATTACHMENT(5),
    /**
     * CodeSample.
     */
    CODESAMPLE(6),
    /**
     * ColorSet.
     */
    COLORSET(7),
    /**
     * DesktopAddin.
     */
    DESKTOPADDIN(8),
    /**
     * DesktopApplication.
     */
    DESKTOPAPPLICATION(9),
    /**
     * DesktopApplicationTemplate.
     */
    DESKTOPAPPLICATIONTEMPLATE(10),
    /**
     * DesktopStyle.
     */
    DESKTOPSTYLE(11),
    /**
     * DocumentLink.
     */
    DOCUMENTLINK(12),
    /**
     * ExplorerAddin.
     */
    EXPLORERADDIN(13),
    /**
     * ExplorerLayer.
     */
    EXPLORERLAYER(14),
    /**
     * ExplorerMap.
     */
    EXPLORERMAP(15),
    /**
     * FeatureCollection.
     */
    FEATURECOLLECTION(16),
    /**
     * FeatureCollectionTemplate.
     */
    FEATURECOLLECTIONTEMPLATE(17),
    /**
     * FeatureService.
     */
    FEATURESERVICE(18),
    /**
     * FileGeoDatabase.
     */
    FILEGEODATABASE(19),
    /**
     * Form.
     */
    FORM(20),
    /**
     * GeocodingService.
     */
    GEOCODINGSERVICE(21),
    /**
     * GeoDataService.
     */
    GEODATASERVICE(22),
    /**
     * GeometryService.
     */
    GEOMETRYSERVICE(23),
    /**
     * Geoprocessing Package.
     */
    GEOPROCESSINGPACKAGE(24),
    /**
     * GeoprocessingPackagePROVersion.
     */
    GEOPROCESSINGPACKAGEPROVERSION(25),
    /**
     * GeoprocessingSample.
     */
    GEOPROCESSINGSAMPLE(26),
    /**
     * GeoprocessingService.
     */
    GEOPROCESSINGSERVICE(27),
    /**
     * GlobeDocument.
     */
    GLOBEDOCUMENT(28),
    /**
     * GlobeService.
     */
    GLOBESERVICE(29),
    /**
     * Image.
     */
    IMAGE(30),
    /**
     * Image Collection.
     */
    IMAGECOLLECTION(31),
    /**
     * Image Service.
     */
    IMAGESERVICE(32),
    /**
     * Insights Model.
     */
    INSIGHTSMODEL(33),
    /**
     * Insights Page.
     */
    INSIGHTSPAGE(34),
    /**
     * Insights Workbook.
     */
    INSIGHTSWORKBOOK(35),
    /**
     * iWorkKeynote.
     */
    IWORKKEYNOTE(36),
    /**
     * iWorkNumbers.
     */
    IWORKNUMBERS(37),
    /**
     * iWorkPages.
     */
    IWORKPAGES(38),
    /**
     * kml.
     */
    KML(39),
    /**
     * KML Collection.
     */
    KMLCOLLECTION(40),
    /**
     * Layer.
     */
    LAYER(41),
    /**
     * Layer Package.
     */
    LAYERPACKAGE(42),
    /**
     * Layout.
     */
    LAYOUT(43),
    /**
     * LocatorPackage.
     */
    LOCATORPACKAGE(44),
    /**
     * MapDocument.
     */
    MAPDOCUMENT(45),
    /**
     * MapPackage.
     */
    MAPPACKAGE(46),
    /**
     * MapService.
     */
    MAPSERVICE(47),
    /**
     * MapTemplate.
     */
    MAPTEMPLATE(48),
    /**
     * MicrosoftExcel.
     */
    MICROSOFTEXCEL(49),
    /**
     * MicrosoftPowerpoint.
     */
    MICROSOFTPOWERPOINT(50),
    /**
     * MicrosoftWord.
     */
    MICROSOFTWORD(51),
    /**
     * MobileApplication.
     */
    MOBILEAPPLICATION(52),
    /**
     * MobileBasemapPackage.
     */
    MOBILEBASEMAPPACKAGE(53),
    /**
     * MobileMapPackage.
     */
    MOBILEMAPPACKAGE(54),
    /**
     * NativeApplication.
     */
    NATIVEAPPLICATION(55),
    /**
     * NativeApplicationInstaller.
     */
    NATIVEAPPLICATIONINSTALLER(56),
    /**
     * NativeApplicationTemplate.
     */
    NATIVEAPPLICATIONTEMPLATE(57),
    /**
     * NetCDF.
     */
    NETCDF(58),
    /**
     * Network Analysis Service.
     */
    NETWORKANALYSISSERVICE(59),
    /**
     * Operation View.
     */
    OPERATIONVIEW(60),
    /**
     * OperationsDashboardAddin.
     */
    OPERATIONSDASHBOARDADDIN(61),
    /**
     * OperationsDashboardExtension.
     */
    OPERATIONSDASHBOARDEXTENSION(62),
    /**
     * PDF.
     */
    PDF(63),
    /**
     * Project Package.
     */
    PROJECTPACKAGE(64),
    /**
     * Project Template.
     */
    PROJECTTEMPLATE(65),
    /**
     * ProMap.
     */
    PROMAP(66),
    /**
     * Published Map.
     */
    PUBLISHEDMAP(67),
    /**
     * RasterFunctionTemplate.
     */
    RASTERFUNCTIONTEMPLATE(68),
    /**
     * Relational Database Connection.
     */
    RELATIONALDATABASECONNECTION(69),
    /**
     * ReportTemplate.
     */
    REPORTTEMPLATE(70),
    /**
     * Rule Package.
     */
    RULEPACKAGE(71),
    /**
     * Scene Document.
     */
    SCENEDOCUMENT(72),
    /**
     * ScenePackage.
     */
    SCENEPACKAGE(73),
    /**
     * SceneService.
     */
    SCENESERVICE(74),
    /**
     * Service Definition.
     */
    SERVICEDEFINITION(75),
    /**
     * Shapefile.
     */
    SHAPEFILE(76),
    /**
     * Statistical Data Collection.
     */
    STATISTICALDATACOLLECTION(77),
    /**
     * SymbolSet.
     */
    SYMBOLSET(78),
    /**
     * Task File.
     */
    TASKFILE(79),
    /**
     * Tile Package.
     */
    TILEPACKAGE(80),
    /**
     * Vector Tile Package.
     */
    VECTORTILEPACKAGE(81),
    /**
     * VectorTileService.
     */
    VECTORTILESERVICE(82),
    /**
     * Visio Document.
     */
    VISIODOCUMENT(83),
    /**
     * VR360Experience.
     */
    VR360EXPERIENCE(84),
    /**
     * WFS.
     */
    WFS(85),
    /**
     * WMS.
     */
    WMS(86),
    /**
     * WMTS.
     */
    WMTS(87),
    /**
     * Web Map.
     */
    WEBMAP(88),
    /**
     * Web Mapping Application.
     */
    WEBMAPPINGAPPLICATION(89),
    /**
     * Web Scene.
     */
    WEBSCENE(90),
    /**
     * Windows Mobile Package.
     */
    WINDOWSMOBILEPACKAGE(91),
    /**
     * Workflow Manager Package.
     */
    WORKFLOWMANAGERPACKAGE(92),
    /**
     * Workflow Manager Service.
     */
    WORKFLOWMANAGERSERVICE(93),
    /**
     * Workforce Project.
     */
    WORKFORCEPROJECT(94),
    /**
     * SQLite Geodatabase.
     */
    SQLITEGEODATABASE(95),
    /**
     * Map Area.
     */
    MAPAREA(96),
    /**
     * Hub Initiative.
     */
    HUBINITIATIVE(97),
    /**
     * Hub Site Application.
     */
    HUBSITEAPPLICATION(98),
    /**
     * Hub Page.
     */
    HUBPAGE(99),
    /**
     * AppBuilderExtension.
     */
    APPBUILDEREXTENSION(100),
    /**
     * AppBuilderWidgetPackage.
     */
    APPBUILDERWIDGETPACKAGE(101),
    /**
     * Dashboard.
     */
    DASHBOARD(102),
    /**
     * ArcGISProConfiguration.
     */
    ARCGISPROCONFIGURATION(103),
    /**
     * ContentCategorySet.
     */
    CONTENTCATEGORYSET(104),
    /**
     * Insights Theme.
     */
    INSIGHTSTHEME(105),
    /**
     * Mobile Scene Package.
     */
    MOBILESCENEPACKAGE(106),
    /**
     * Oriented Imagery Catalog.
     */
    ORIENTEDIMAGERYCATALOG(107),
    /**
     * Ortho Mapping Project.
     */
    ORTHOMAPPINGPROJECT(108),
    /**
     * Ortho Mapping Template.
     */
    ORTHOMAPPINGTEMPLATE(109),
    /**
     * Solution.
     */
    SOLUTION(110),
    /**
     * Building Scene Layer.
     */
    BUILDINGSCENELAYER(111),
    /**
     * Compact Tile Package.
     */
    COMPACTTILEPACKAGE(112),
    /**
     * Data Store.
     */
    DATASTORE(113),
    /**
     * Deep Learning Package.
     */
    DEEPLEARNINGPACKAGE(114),
    /**
     * EXCaliburImageryProject.
     */
    EXCALIBURIMAGERYPROJECT(115),
    /**
     * GeoPackage.
     */
    GEOPACKAGE(116),
    /**
     * Mission.
     */
    MISSION(117),
    /**
     * SiteApplication.
     */
    SITEAPPLICATION(118),
    /**
     * SitePage.
     */
    SITEPAGE(119),
    /**
     * BigDataAnalytic.
     */
    BIGDATAANALYTIC(120),
    /**
     * Feed.
     */
    FEED(121),
    /**
     * RealTimeAnalytic.
     */
    REALTIMEANALYTIC(122),
    /**
     * ProReport.
     */
    PROREPORT(123),
    /**
     * QuickCaptureProject.
     */
    QUICKCAPTUREPROJECT(124),
    /**
     * Survey123AddIn.
     */
    SURVEY123ADDIN(125),
    /**
     * UrbanModel.
     */
    URBANMODEL(126),
    /**
     * Web Experience.
     */
    WEBEXPERIENCE(127),
    /**
     * Web Experience Template.
     */
    WEBEXPERIENCETEMPLATE(128),
    /**
     * Storymap.
     */
    STORYMAP(129),
    /**
     * Workflow.
     */
    WORKFLOW(130),
    /**
     * Insights Script.
     */
    INSIGHTSSCRIPT(131),
    /**
     * Kernel Gateway Connection.
     */
    KERNELGATEWAYCONNECTION(132),
    /**
     * Knowledge Graph.
     */
    KNOWLEDGEGRAPH(133),
    /**
     * Link Chart.
     */
    LINKCHART(134),
    /**
     * Style.
     */
    STYLE(135),
    /**
     * AdministrativeReport.
     */
    ADMINISTRATIVEREPORT(136),
    /**
     * ExportPackage.
     */
    EXPORTPACKAGE(137),
    /**
     * GeoJson.
     */
    GEOJSON(138),
    /**
     * GML.
     */
    GML(139),
    /**
     * HubEvent.
     */
    HUBEVENT(140),
    /**
     * HubInitiativeTemplate.
     */
    HUBINITIATIVETEMPLATE(141),
    /**
     * StorymapTheme.
     */
    STORYMAPTHEME(142),
    /**
     * WebAppBuilderWidget.
     */
    WEBAPPBUILDERWIDGET(143),
    /**
     * EarthConfiguration.
     */
    EARTHCONFIGURATION(144),
    /**
     * OGCFeatureServer.
     */
    OGCFEATURESERVER(145);

    /**
     * The raw integer exchanged with the native methods. It must stay in step with the values they
     * return and accept. It is not the ordinal: UNKNOWN has ordinal 0 and value -1, and CSV has
     * ordinal 4 and value 3. The values run without gaps from -1 to 145.
     */
    private final int mValue;

    private CorePortalItemType(int value) {
        mValue = value;
    }

    /**
     * Maps a native raw value back to its constant by a linear scan over values(). The first match
     * wins, so a duplicated value would hide the later constant. -1 yields UNKNOWN. A value
     * outside -1..145, such as 146, throws UnsupportedOperationException rather than returning
     * null or UNKNOWN.
     */
    public static CorePortalItemType fromValue(int rawValue) {
        CorePortalItemType result = null;
        for (CorePortalItemType i  : CorePortalItemType.values()) {
            if (rawValue == i.mValue) {
                result = i;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + rawValue + " not found in CorePortalItemType.values()");
        }
        return result;
    }

    public int getValue() {
        return mValue;
    }
}

/*
 * Wraps one native value whose kind can vary, and converts it to and from Java primitives,
 * strings, enums and other wrapper types. Static fromX factories send a primitive, a String, an
 * enum's int code or another wrapper's handle (0 for null) to native code and adopt the returned
 * handle. getValueAsX readers ask native code for the value as one kind, then wrap the returned
 * handle with that kind's factory or return a primitive or decoded text; getType reports which
 * kind is held. Java keeps only the handle and a disposed flag for each instance.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Element handle; the wrapper owns the handle it adopts.
 */
public class CoreElement implements Closeable {

    static {
        // Class initialization runs this before any static factory or the public constructor
        // executes, so the first native call made through CoreElement comes after environment
        // setup.
        ArcGISEnvironment.initialize();
    }

    /**
     * Pointer to the owned native element as a long, read everywhere through getHandle; it holds 0
     * only when no native element is attached, as after disposeInner. The fromX factories read
     * other wrappers' handles through their getHandle in the same way.
     */
    protected long mHandle;
    /**
     * Set once by compareAndSet in disposeInner. The check and the set are one atomic step, so
     * close, dispose and the finalizer running on different threads cannot both call
     * nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreElement createCoreElementFromHandle(long handle) {
        CoreElement object = null;
        if (handle != 0) {
            // Unlike the other wrappers here, CoreElement has no private no-op constructor. new
            // CoreElement() is the public constructor, which calls nativeCreate and so allocates a
            // native element before the adopted handle is assigned.
            object = new CoreElement();
            // Because of that allocation, mHandle is normally nonzero at this point, and the
            // throwaway element is destroyed here. Without this step, every adopted handle would
            // leave one native element from nativeCreate unreleased.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper owns handle, and its close, dispose or finalizer will pass it
            // to nativeDestroy. The caller must not release the same handle through another
            // wrapper, or one native object would be destroyed twice.
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * Callers that may receive any kind of CoreElement use this name; there is one wrapper type.
     */
    public static CoreElement createFromHandle(long handle) {
        // Performs no type lookup, unlike CoreEditResult.createFromHandle, which queries
        // nativeGetObjectType and throws for a type it cannot wrap; here every nonzero handle
        // becomes a plain CoreElement.
        return createCoreElementFromHandle(handle);
    }

    /**
     * Returns the raw pointer without checking disposal, so it reads 0 after close. A value kept
     * past the wrapper's lifetime points at an object that may already be destroyed.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Allocates a fresh native element that this instance owns; it must be closed or disposed to
     * release it, or release waits for the finalizer. createCoreElementFromHandle also runs this
     * constructor and destroys the allocation straight away.
     */
    public CoreElement() {
        // If nativeCreate returns 0, the instance simply holds 0, and disposeInner later skips
        // nativeDestroy for it.
        mHandle = nativeCreate();
    }


    /**
     * Every wrapper-taking fromX factory follows one pattern: a null argument is sent as handle 0,
     * the argument itself stays open and keeps its handle, and the returned handle is adopted, so
     * a 0 result becomes null. Traced: fromAnalysis(null) calls nativeFromAnalysis(0), and if that
     * returns 0 the method returns null; otherwise the caller owns a new CoreElement that must be
     * closed.
     */
    public static CoreElement fromAnalysis(CoreAnalysis analysis) {
        return CoreElement.createCoreElementFromHandle(nativeFromAnalysis(analysis != null ? analysis.getHandle() : 0));
    }

    /**
     * Only getHandle is read from analysisOverlay. Closing it later goes through its own dispose
     * path, and the returned element's handle is released separately, when the element itself is
     * closed.
     */
    public static CoreElement fromAnalysisOverlay(CoreAnalysisOverlay analysisOverlay) {
        return CoreElement.createCoreElementFromHandle(nativeFromAnalysisOverlay(analysisOverlay != null ? analysisOverlay.getHandle() : 0));
    }

    public static CoreElement fromAnnotationSublayer(CoreAnnotationSublayer annotationSublayer) {
        return CoreElement.createCoreElementFromHandle(nativeFromAnnotationSublayer(annotationSublayer != null ? annotationSublayer.getHandle() : 0));
    }

    /**
     * The credential wrapper contributes only its pointer value, and no credential data is read in
     * Java. Reading the value back through getValueAsArcGISCredential uses
     * CoreArcGISCredential.createFromHandle instead of a type-specific create method.
     */
    public static CoreElement fromArcGISCredential(CoreArcGISCredential arcGISCredential) {
        return CoreElement.createCoreElementFromHandle(nativeFromArcGISCredential(arcGISCredential != null ? arcGISCredential.getHandle() : 0));
    }

    public static CoreElement fromArcGISFeatureTable(CoreArcGISFeatureTable arcGISFeatureTable) {
        return CoreElement.createCoreElementFromHandle(nativeFromArcGISFeatureTable(arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0));
    }

    public static CoreElement fromArcGISSublayer(CoreArcGISSublayer arcGISSublayer) {
        return CoreElement.createCoreElementFromHandle(nativeFromArcGISSublayer(arcGISSublayer != null ? arcGISSublayer.getHandle() : 0));
    }

    public static CoreElement fromArcGISTokenInfo(CoreArcGISTokenInfo arcGISTokenInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromArcGISTokenInfo(arcGISTokenInfo != null ? arcGISTokenInfo.getHandle() : 0));
    }

    public static CoreElement fromArcadeEvaluationResult(CoreArcadeEvaluationResult arcadeEvaluationResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromArcadeEvaluationResult(arcadeEvaluationResult != null ? arcadeEvaluationResult.getHandle() : 0));
    }

    /**
     * getValueAsArray, the matching reader, wraps its result with CoreArray.createFromHandle.
     * Where that generic factory name appears on CoreEditResult, it picks the wrapper class from
     * the native object type.
     */
    public static CoreElement fromArray(CoreArray array) {
        return CoreElement.createCoreElementFromHandle(nativeFromArray(array != null ? array.getHandle() : 0));
    }

    public static CoreElement fromAttachment(CoreAttachment attachment) {
        return CoreElement.createCoreElementFromHandle(nativeFromAttachment(attachment != null ? attachment.getHandle() : 0));
    }

    public static CoreElement fromAttributeParameterValue(CoreAttributeParameterValue attributeParameterValue) {
        return CoreElement.createCoreElementFromHandle(nativeFromAttributeParameterValue(attributeParameterValue != null ? attributeParameterValue.getHandle() : 0));
    }

    public static CoreElement fromBookmark(CoreBookmark bookmark) {
        return CoreElement.createCoreElementFromHandle(nativeFromBookmark(bookmark != null ? bookmark.getHandle() : 0));
    }

    /**
     * Primitive factories have no null case, because the value itself crosses JNI. fromBool(true)
     * sends true to nativeFromBool, and getValueAsBool is the matching reader.
     */
    public static CoreElement fromBool(boolean value) {
        return CoreElement.createCoreElementFromHandle(nativeFromBool(value));
    }

    public static CoreElement fromClassBreak(CoreClassBreak classBreak) {
        return CoreElement.createCoreElementFromHandle(nativeFromClassBreak(classBreak != null ? classBreak.getHandle() : 0));
    }

    public static CoreElement fromClientResponse(CoreClientResponse clientResponse) {
        return CoreElement.createCoreElementFromHandle(nativeFromClientResponse(clientResponse != null ? clientResponse.getHandle() : 0));
    }

    public static CoreElement fromClosestFacilityParameters(CoreClosestFacilityParameters closestFacilityParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromClosestFacilityParameters(closestFacilityParameters != null ? closestFacilityParameters.getHandle() : 0));
    }

    public static CoreElement fromClosestFacilityResult(CoreClosestFacilityResult closestFacilityResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromClosestFacilityResult(closestFacilityResult != null ? closestFacilityResult.getHandle() : 0));
    }

    public static CoreElement fromClosestFacilityRoute(CoreClosestFacilityRoute closestFacilityRoute) {
        return CoreElement.createCoreElementFromHandle(nativeFromClosestFacilityRoute(closestFacilityRoute != null ? closestFacilityRoute.getHandle() : 0));
    }

    public static CoreElement fromCodedValue(CoreCodedValue codedValue) {
        return CoreElement.createCoreElementFromHandle(nativeFromCodedValue(codedValue != null ? codedValue.getHandle() : 0));
    }

    public static CoreElement fromCodedValueDescription(CoreCodedValueDescription codedValueDescription) {
        return CoreElement.createCoreElementFromHandle(nativeFromCodedValueDescription(codedValueDescription != null ? codedValueDescription.getHandle() : 0));
    }

    public static CoreElement fromContingency(CoreContingency contingency) {
        return CoreElement.createCoreElementFromHandle(nativeFromContingency(contingency != null ? contingency.getHandle() : 0));
    }

    public static CoreElement fromContingencyConstraintViolation(CoreContingencyConstraintViolation contingencyConstraintViolation) {
        return CoreElement.createCoreElementFromHandle(nativeFromContingencyConstraintViolation(contingencyConstraintViolation != null ? contingencyConstraintViolation.getHandle() : 0));
    }

    public static CoreElement fromContingentValue(CoreContingentValue contingentValue) {
        return CoreElement.createCoreElementFromHandle(nativeFromContingentValue(contingentValue != null ? contingentValue.getHandle() : 0));
    }

    public static CoreElement fromCostAttribute(CoreCostAttribute costAttribute) {
        return CoreElement.createCoreElementFromHandle(nativeFromCostAttribute(costAttribute != null ? costAttribute.getHandle() : 0));
    }

    public static CoreElement fromDatumTransformation(CoreDatumTransformation datumTransformation) {
        return CoreElement.createCoreElementFromHandle(nativeFromDatumTransformation(datumTransformation != null ? datumTransformation.getHandle() : 0));
    }

    /**
     * The parameter is called text but is a CoreDictionary; only its handle is used, and null is
     * sent as 0.
     */
    public static CoreElement fromDictionary(CoreDictionary text) {
        return CoreElement.createCoreElementFromHandle(nativeFromDictionary(text != null ? text.getHandle() : 0));
    }

    public static CoreElement fromDictionarySymbolStyleConfiguration(CoreDictionarySymbolStyleConfiguration dictionarySymbolStyleConfiguration) {
        return CoreElement.createCoreElementFromHandle(nativeFromDictionarySymbolStyleConfiguration(dictionarySymbolStyleConfiguration != null ? dictionarySymbolStyleConfiguration.getHandle() : 0));
    }

    public static CoreElement fromDirectionEvent(CoreDirectionEvent directionEvent) {
        return CoreElement.createCoreElementFromHandle(nativeFromDirectionEvent(directionEvent != null ? directionEvent.getHandle() : 0));
    }

    public static CoreElement fromDirectionManeuver(CoreDirectionManeuver directionManeuver) {
        return CoreElement.createCoreElementFromHandle(nativeFromDirectionManeuver(directionManeuver != null ? directionManeuver.getHandle() : 0));
    }

    public static CoreElement fromDirectionMessage(CoreDirectionMessage directionMessage) {
        return CoreElement.createCoreElementFromHandle(nativeFromDirectionMessage(directionMessage != null ? directionMessage.getHandle() : 0));
    }

    public static CoreElement fromDisplayFilter(CoreDisplayFilter displayFilter) {
        return CoreElement.createCoreElementFromHandle(nativeFromDisplayFilter(displayFilter != null ? displayFilter.getHandle() : 0));
    }

    public static CoreElement fromDistanceSymbolRange(CoreDistanceSymbolRange distanceSymbolRange) {
        return CoreElement.createCoreElementFromHandle(nativeFromDistanceSymbolRange(distanceSymbolRange != null ? distanceSymbolRange.getHandle() : 0));
    }

    /**
     * This kind has three paths: fromDomain builds an element from a given CoreDomain,
     * getFromDomain returns an element with no input at all, and getValueAsDomain reads a
     * CoreDomain back through CoreDomain.createFromHandle.
     */
    public static CoreElement fromDomain(CoreDomain domain) {
        return CoreElement.createCoreElementFromHandle(nativeFromDomain(domain != null ? domain.getHandle() : 0));
    }

    public static CoreElement fromDownloadPreplannedOfflineMapParameters(CoreDownloadPreplannedOfflineMapParameters downloadPreplannedOfflineMapParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromDownloadPreplannedOfflineMapParameters(downloadPreplannedOfflineMapParameters != null ? downloadPreplannedOfflineMapParameters.getHandle() : 0));
    }

    public static CoreElement fromENCDataset(CoreENCDataset encDataset) {
        return CoreElement.createCoreElementFromHandle(nativeFromENCDataset(encDataset != null ? encDataset.getHandle() : 0));
    }

    public static CoreElement fromENCFeature(CoreENCFeature encFeature) {
        return CoreElement.createCoreElementFromHandle(nativeFromENCFeature(encFeature != null ? encFeature.getHandle() : 0));
    }

    /**
     * Accepts any CoreEditResult, including a CoreFeatureEditResult returned by
     * CoreEditResult.createFromHandle, because that factory's return shows the feature type is
     * assignable to CoreEditResult and only getHandle is called.
     */
    public static CoreElement fromEditResult(CoreEditResult editResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromEditResult(editResult != null ? editResult.getHandle() : 0));
    }

    public static CoreElement fromElevationSource(CoreElevationSource elevationSource) {
        return CoreElement.createCoreElementFromHandle(nativeFromElevationSource(elevationSource != null ? elevationSource.getHandle() : 0));
    }

    /**
     * The parameter is named text here as well, this time holding a CoreError. As with the other
     * wrapper factories, the error wrapper stays open after the call.
     */
    public static CoreElement fromError(CoreError text) {
        return CoreElement.createCoreElementFromHandle(nativeFromError(text != null ? text.getHandle() : 0));
    }

    public static CoreElement fromEstimateTileCacheSizeResult(CoreEstimateTileCacheSizeResult estimateTileCacheSizeResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromEstimateTileCacheSizeResult(estimateTileCacheSizeResult != null ? estimateTileCacheSizeResult.getHandle() : 0));
    }

    public static CoreElement fromExportTileCacheParameters(CoreExportTileCacheParameters exportTileCacheParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromExportTileCacheParameters(exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0));
    }

    public static CoreElement fromExportVectorTilesParameters(CoreExportVectorTilesParameters exportVectorTilesParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromExportVectorTilesParameters(exportVectorTilesParameters != null ? exportVectorTilesParameters.getHandle() : 0));
    }

    public static CoreElement fromExtensionLicense(CoreExtensionLicense extensionLicense) {
        return CoreElement.createCoreElementFromHandle(nativeFromExtensionLicense(extensionLicense != null ? extensionLicense.getHandle() : 0));
    }

    public static CoreElement fromFacility(CoreFacility facility) {
        return CoreElement.createCoreElementFromHandle(nativeFromFacility(facility != null ? facility.getHandle() : 0));
    }

    /**
     * Takes the general CoreFeature type. The matching reader, getValueAsFeature, goes through
     * CoreFeature.createFromHandle rather than a type-specific create method.
     */
    public static CoreElement fromFeature(CoreFeature feature) {
        return CoreElement.createCoreElementFromHandle(nativeFromFeature(feature != null ? feature.getHandle() : 0));
    }

    public static CoreElement fromFeatureCollectionTable(CoreFeatureCollectionTable featureCollectionTable) {
        return CoreElement.createCoreElementFromHandle(nativeFromFeatureCollectionTable(featureCollectionTable != null ? featureCollectionTable.getHandle() : 0));
    }

    /**
     * Narrower than fromEditResult, although either one accepts a CoreFeatureEditResult. The two
     * call different native entries, nativeFromFeatureEditResult and nativeFromEditResult.
     */
    public static CoreElement fromFeatureEditResult(CoreFeatureEditResult featureEditResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromFeatureEditResult(featureEditResult != null ? featureEditResult.getHandle() : 0));
    }

    public static CoreElement fromFeatureQueryResult(CoreFeatureQueryResult featureQueryResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromFeatureQueryResult(featureQueryResult != null ? featureQueryResult.getHandle() : 0));
    }

    public static CoreElement fromFeatureSubtype(CoreFeatureSubtype featureSubtype) {
        return CoreElement.createCoreElementFromHandle(nativeFromFeatureSubtype(featureSubtype != null ? featureSubtype.getHandle() : 0));
    }

    public static CoreElement fromFeatureTable(CoreFeatureTable featureTable) {
        return CoreElement.createCoreElementFromHandle(nativeFromFeatureTable(featureTable != null ? featureTable.getHandle() : 0));
    }

    public static CoreElement fromFeatureTemplate(CoreFeatureTemplate featureTemplate) {
        return CoreElement.createCoreElementFromHandle(nativeFromFeatureTemplate(featureTemplate != null ? featureTemplate.getHandle() : 0));
    }

    public static CoreElement fromFeatureType(CoreFeatureType featureType) {
        return CoreElement.createCoreElementFromHandle(nativeFromFeatureType(featureType != null ? featureType.getHandle() : 0));
    }

    public static CoreElement fromField(CoreField field) {
        return CoreElement.createCoreElementFromHandle(nativeFromField(field != null ? field.getHandle() : 0));
    }

    public static CoreElement fromFieldDescription(CoreFieldDescription fieldDescription) {
        return CoreElement.createCoreElementFromHandle(nativeFromFieldDescription(fieldDescription != null ? fieldDescription.getHandle() : 0));
    }

    public static CoreElement fromFieldGroup(CoreFieldGroup fieldGroup) {
        return CoreElement.createCoreElementFromHandle(nativeFromFieldGroup(fieldGroup != null ? fieldGroup.getHandle() : 0));
    }

    /**
     * Keeps 32-bit precision: 0.1f is passed as the float nearest to 0.1, which differs from the
     * double 0.1 that fromFloat64(0.1) would send.
     */
    public static CoreElement fromFloat32(float value) {
        return CoreElement.createCoreElementFromHandle(nativeFromFloat32(value));
    }

    /**
     * Sends a 64-bit double. A float argument widens to double exactly, but the element is then
     * created by nativeFromFloat64, not nativeFromFloat32.
     */
    public static CoreElement fromFloat64(double value) {
        return CoreElement.createCoreElementFromHandle(nativeFromFloat64(value));
    }

    public static CoreElement fromFloorFacility(CoreFloorFacility floorFacility) {
        return CoreElement.createCoreElementFromHandle(nativeFromFloorFacility(floorFacility != null ? floorFacility.getHandle() : 0));
    }

    public static CoreElement fromFloorLevel(CoreFloorLevel floorLevel) {
        return CoreElement.createCoreElementFromHandle(nativeFromFloorLevel(floorLevel != null ? floorLevel.getHandle() : 0));
    }

    public static CoreElement fromFloorSite(CoreFloorSite floorSite) {
        return CoreElement.createCoreElementFromHandle(nativeFromFloorSite(floorSite != null ? floorSite.getHandle() : 0));
    }

    public static CoreElement fromGenerateGeodatabaseParameters(CoreGenerateGeodatabaseParameters generateGeodatabaseParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromGenerateGeodatabaseParameters(generateGeodatabaseParameters != null ? generateGeodatabaseParameters.getHandle() : 0));
    }

    public static CoreElement fromGenerateLayerOption(CoreGenerateLayerOption generateLayerOption) {
        return CoreElement.createCoreElementFromHandle(nativeFromGenerateLayerOption(generateLayerOption != null ? generateLayerOption.getHandle() : 0));
    }

    public static CoreElement fromGenerateOfflineMapParameterOverrides(CoreGenerateOfflineMapParameterOverrides generateOfflineMapParameterOverrides) {
        return CoreElement.createCoreElementFromHandle(nativeFromGenerateOfflineMapParameterOverrides(generateOfflineMapParameterOverrides != null ? generateOfflineMapParameterOverrides.getHandle() : 0));
    }

    public static CoreElement fromGenerateOfflineMapParameters(CoreGenerateOfflineMapParameters generateOfflineMapParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromGenerateOfflineMapParameters(generateOfflineMapParameters != null ? generateOfflineMapParameters.getHandle() : 0));
    }

    public static CoreElement fromGeoPackageFeatureTable(CoreGeoPackageFeatureTable geoPackageFeatureTable) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeoPackageFeatureTable(geoPackageFeatureTable != null ? geoPackageFeatureTable.getHandle() : 0));
    }

    public static CoreElement fromGeoPackageRaster(CoreGeoPackageRaster geoPackageRaster) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeoPackageRaster(geoPackageRaster != null ? geoPackageRaster.getHandle() : 0));
    }

    public static CoreElement fromGeocodeResult(CoreGeocodeResult geocodeResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeocodeResult(geocodeResult != null ? geocodeResult.getHandle() : 0));
    }

    public static CoreElement fromGeodatabase(CoreGeodatabase geodatabase) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeodatabase(geodatabase != null ? geodatabase.getHandle() : 0));
    }

    public static CoreElement fromGeodatabaseDeltaInfo(CoreGeodatabaseDeltaInfo geodatabaseDeltaInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeodatabaseDeltaInfo(geodatabaseDeltaInfo != null ? geodatabaseDeltaInfo.getHandle() : 0));
    }

    public static CoreElement fromGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable geodatabaseFeatureTable) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeodatabaseFeatureTable(geodatabaseFeatureTable != null ? geodatabaseFeatureTable.getHandle() : 0));
    }

    public static CoreElement fromGeographicTransformationStep(CoreGeographicTransformationStep geographicTransformationStep) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeographicTransformationStep(geographicTransformationStep != null ? geographicTransformationStep.getHandle() : 0));
    }

    public static CoreElement fromGeometricEffect(CoreGeometricEffect geometricEffect) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeometricEffect(geometricEffect != null ? geometricEffect.getHandle() : 0));
    }

    /**
     * Nothing about the geometry is copied in Java; only its pointer value goes to
     * nativeFromGeometry. The returned element carries its own handle, which is released by the
     * element's dispose, not the geometry's.
     */
    public static CoreElement fromGeometry(CoreGeometry geometry) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeometry(geometry != null ? geometry.getHandle() : 0));
    }

    public static CoreElement fromGeoprocessingFeatureSet(CoreGeoprocessingFeatureSet geoprocessingFeatureSet) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeoprocessingFeatureSet(geoprocessingFeatureSet != null ? geoprocessingFeatureSet.getHandle() : 0));
    }

    public static CoreElement fromGeoprocessingParameter(CoreGeoprocessingParameter geoprocessingParameter) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeoprocessingParameter(geoprocessingParameter != null ? geoprocessingParameter.getHandle() : 0));
    }

    public static CoreElement fromGeoprocessingParameterInfo(CoreGeoprocessingParameterInfo geoprocessingParameterInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeoprocessingParameterInfo(geoprocessingParameterInfo != null ? geoprocessingParameterInfo.getHandle() : 0));
    }

    public static CoreElement fromGeoprocessingParameters(CoreGeoprocessingParameters geoprocessingParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeoprocessingParameters(geoprocessingParameters != null ? geoprocessingParameters.getHandle() : 0));
    }

    public static CoreElement fromGeotrigger(CoreGeotrigger geotrigger) {
        return CoreElement.createCoreElementFromHandle(nativeFromGeotrigger(geotrigger != null ? geotrigger.getHandle() : 0));
    }

    public static CoreElement fromGraphic(CoreGraphic graphic) {
        return CoreElement.createCoreElementFromHandle(nativeFromGraphic(graphic != null ? graphic.getHandle() : 0));
    }

    public static CoreElement fromGraphicsOverlay(CoreGraphicsOverlay graphicsOverlay) {
        return CoreElement.createCoreElementFromHandle(nativeFromGraphicsOverlay(graphicsOverlay != null ? graphicsOverlay.getHandle() : 0));
    }

    public static CoreElement fromHorizontalVerticalTransformationStep(CoreHorizontalVerticalTransformationStep horizontalVerticalTransformationStep) {
        return CoreElement.createCoreElementFromHandle(nativeFromHorizontalVerticalTransformationStep(horizontalVerticalTransformationStep != null ? horizontalVerticalTransformationStep.getHandle() : 0));
    }

    public static CoreElement fromIdInfo(CoreIdInfo idInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromIdInfo(idInfo != null ? idInfo.getHandle() : 0));
    }

    public static CoreElement fromIdentifyGraphicsOverlayResult(CoreIdentifyGraphicsOverlayResult identifyGraphicsOverlayResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromIdentifyGraphicsOverlayResult(identifyGraphicsOverlayResult != null ? identifyGraphicsOverlayResult.getHandle() : 0));
    }

    public static CoreElement fromIdentifyLayerResult(CoreIdentifyLayerResult identifyLayerResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromIdentifyLayerResult(identifyLayerResult != null ? identifyLayerResult.getHandle() : 0));
    }

    public static CoreElement fromImageFrame(CoreImageFrame imageFrame) {
        return CoreElement.createCoreElementFromHandle(nativeFromImageFrame(imageFrame != null ? imageFrame.getHandle() : 0));
    }

    public static CoreElement fromImageOverlay(CoreImageOverlay imageOverlay) {
        return CoreElement.createCoreElementFromHandle(nativeFromImageOverlay(imageOverlay != null ? imageOverlay.getHandle() : 0));
    }

    public static CoreElement fromIncident(CoreIncident incident) {
        return CoreElement.createCoreElementFromHandle(nativeFromIncident(incident != null ? incident.getHandle() : 0));
    }

    /**
     * Accepts only the short range -32768 to 32767. A caller holding an int must cast it, and
     * (short) 40000 becomes -25536 before the call is made.
     */
    public static CoreElement fromInt16(short value) {
        return CoreElement.createCoreElementFromHandle(nativeFromInt16(value));
    }

    /**
     * Takes the full int range and is read back with getValueAsInt32; getType can confirm the kind
     * before reading.
     */
    public static CoreElement fromInt32(int value) {
        return CoreElement.createCoreElementFromHandle(nativeFromInt32(value));
    }

    /**
     * Takes a signed long. The readers getValueAsInt64 and getValueAsUInt64 both return a Java
     * long, through separate native calls.
     */
    public static CoreElement fromInt64(long value) {
        return CoreElement.createCoreElementFromHandle(nativeFromInt64(value));
    }

    public static CoreElement fromItemResourceCache(CoreItemResourceCache itemResourceCache) {
        return CoreElement.createCoreElementFromHandle(nativeFromItemResourceCache(itemResourceCache != null ? itemResourceCache.getHandle() : 0));
    }

    public static CoreElement fromJob(CoreJob job) {
        return CoreElement.createCoreElementFromHandle(nativeFromJob(job != null ? job.getHandle() : 0));
    }

    public static CoreElement fromJobMessage(CoreJobMessage jobMessage) {
        return CoreElement.createCoreElementFromHandle(nativeFromJobMessage(jobMessage != null ? jobMessage.getHandle() : 0));
    }

    public static CoreElement fromKMLGeometry(CoreKMLGeometry kmlGeometry) {
        return CoreElement.createCoreElementFromHandle(nativeFromKMLGeometry(kmlGeometry != null ? kmlGeometry.getHandle() : 0));
    }

    /**
     * fromKMLNode takes a node and getFromKMLNode takes nothing, so the two reach different native
     * entries. getValueAsKMLNode reads a node back through CoreKMLNode.createFromHandle.
     */
    public static CoreElement fromKMLNode(CoreKMLNode kmlNode) {
        return CoreElement.createCoreElementFromHandle(nativeFromKMLNode(kmlNode != null ? kmlNode.getHandle() : 0));
    }

    public static CoreElement fromLabelDefinition(CoreLabelDefinition labelDefinition) {
        return CoreElement.createCoreElementFromHandle(nativeFromLabelDefinition(labelDefinition != null ? labelDefinition.getHandle() : 0));
    }

    public static CoreElement fromLabelStackSeparator(CoreLabelStackSeparator labelStackSeparator) {
        return CoreElement.createCoreElementFromHandle(nativeFromLabelStackSeparator(labelStackSeparator != null ? labelStackSeparator.getHandle() : 0));
    }

    public static CoreElement fromLabelingInfo(CoreLabelingInfo labelingInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromLabelingInfo(labelingInfo != null ? labelingInfo.getHandle() : 0));
    }

    /**
     * getValueAsLayer reads a layer back with CoreLayer.createFromHandle, the generic factory name
     * rather than a create method named for one layer class.
     */
    public static CoreElement fromLayer(CoreLayer layer) {
        return CoreElement.createCoreElementFromHandle(nativeFromLayer(layer != null ? layer.getHandle() : 0));
    }

    public static CoreElement fromLegendInfo(CoreLegendInfo legendInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromLegendInfo(legendInfo != null ? legendInfo.getHandle() : 0));
    }

    public static CoreElement fromLevelOfDetail(CoreLevelOfDetail levelOfDetail) {
        return CoreElement.createCoreElementFromHandle(nativeFromLevelOfDetail(levelOfDetail != null ? levelOfDetail.getHandle() : 0));
    }

    public static CoreElement fromLicenseInfo(CoreLicenseInfo licenseInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromLicenseInfo(licenseInfo != null ? licenseInfo.getHandle() : 0));
    }

    public static CoreElement fromLocalFeatureEdit(CoreLocalFeatureEdit localFeatureEdit) {
        return CoreElement.createCoreElementFromHandle(nativeFromLocalFeatureEdit(localFeatureEdit != null ? localFeatureEdit.getHandle() : 0));
    }

    public static CoreElement fromLocation(CoreLocation location) {
        return CoreElement.createCoreElementFromHandle(nativeFromLocation(location != null ? location.getHandle() : 0));
    }

    public static CoreElement fromLocatorAttribute(CoreLocatorAttribute locatorAttribute) {
        return CoreElement.createCoreElementFromHandle(nativeFromLocatorAttribute(locatorAttribute != null ? locatorAttribute.getHandle() : 0));
    }

    public static CoreElement fromMap(CoreMap map) {
        return CoreElement.createCoreElementFromHandle(nativeFromMap(map != null ? map.getHandle() : 0));
    }

    /**
     * Enum factories send mapServiceImageFormat.getValue() as an int instead of a handle and have
     * no null branch, so the argument must not be null; a null one throws NullPointerException
     * before native code runs. getValueAsMapServiceImageFormat maps the int back with fromValue.
     */
    public static CoreElement fromMapServiceImageFormat(CoreMapServiceImageFormat mapServiceImageFormat) {
        return CoreElement.createCoreElementFromHandle(nativeFromMapServiceImageFormat(mapServiceImageFormat.getValue()));
    }

    public static CoreElement fromNMEASatelliteInfo(CoreNMEASatelliteInfo nmeaSatelliteInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromNMEASatelliteInfo(nmeaSatelliteInfo != null ? nmeaSatelliteInfo.getHandle() : 0));
    }

    public static CoreElement fromOAuthUserCredential(CoreOAuthUserCredential oAuthUserCredential) {
        return CoreElement.createCoreElementFromHandle(nativeFromOAuthUserCredential(oAuthUserCredential != null ? oAuthUserCredential.getHandle() : 0));
    }

    public static CoreElement fromOAuthUserTokenInfo(CoreOAuthUserTokenInfo oAuthUserTokenInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromOAuthUserTokenInfo(oAuthUserTokenInfo != null ? oAuthUserTokenInfo.getHandle() : 0));
    }

    public static CoreElement fromOGCFeatureCollectionInfo(CoreOGCFeatureCollectionInfo ogcFeatureCollectionInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromOGCFeatureCollectionInfo(ogcFeatureCollectionInfo != null ? ogcFeatureCollectionInfo.getHandle() : 0));
    }

    public static CoreElement fromOGCFeatureCollectionTable(CoreOGCFeatureCollectionTable ogcFeatureCollectionTable) {
        return CoreElement.createCoreElementFromHandle(nativeFromOGCFeatureCollectionTable(ogcFeatureCollectionTable != null ? ogcFeatureCollectionTable.getHandle() : 0));
    }

    public static CoreElement fromOfflineCapability(CoreOfflineCapability offlineCapability) {
        return CoreElement.createCoreElementFromHandle(nativeFromOfflineCapability(offlineCapability != null ? offlineCapability.getHandle() : 0));
    }

    public static CoreElement fromOfflineMapCapabilities(CoreOfflineMapCapabilities offlineMapCapabilities) {
        return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapCapabilities(offlineMapCapabilities != null ? offlineMapCapabilities.getHandle() : 0));
    }

    public static CoreElement fromOfflineMapParametersKey(CoreOfflineMapParametersKey offlineMapParametersKey) {
        return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapParametersKey(offlineMapParametersKey != null ? offlineMapParametersKey.getHandle() : 0));
    }

    public static CoreElement fromOfflineMapSyncLayerResult(CoreOfflineMapSyncLayerResult offlineMapSyncLayerResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapSyncLayerResult(offlineMapSyncLayerResult != null ? offlineMapSyncLayerResult.getHandle() : 0));
    }

    public static CoreElement fromOfflineMapSyncParameters(CoreOfflineMapSyncParameters offlineMapSyncParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapSyncParameters(offlineMapSyncParameters != null ? offlineMapSyncParameters.getHandle() : 0));
    }

    public static CoreElement fromOfflineMapUpdatesInfo(CoreOfflineMapUpdatesInfo offlineMapUpdatesInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromOfflineMapUpdatesInfo(offlineMapUpdatesInfo != null ? offlineMapUpdatesInfo.getHandle() : 0));
    }

    public static CoreElement fromOrderBy(CoreOrderBy orderBy) {
        return CoreElement.createCoreElementFromHandle(nativeFromOrderBy(orderBy != null ? orderBy.getHandle() : 0));
    }

    public static CoreElement fromPointBarrier(CorePointBarrier pointBarrier) {
        return CoreElement.createCoreElementFromHandle(nativeFromPointBarrier(pointBarrier != null ? pointBarrier.getHandle() : 0));
    }

    public static CoreElement fromPolygonBarrier(CorePolygonBarrier polygonBarrier) {
        return CoreElement.createCoreElementFromHandle(nativeFromPolygonBarrier(polygonBarrier != null ? polygonBarrier.getHandle() : 0));
    }

    public static CoreElement fromPolylineBarrier(CorePolylineBarrier polylineBarrier) {
        return CoreElement.createCoreElementFromHandle(nativeFromPolylineBarrier(polylineBarrier != null ? polylineBarrier.getHandle() : 0));
    }

    /**
     * getFromPopup is the no-argument counterpart; the element it returns and this one come from
     * different native calls and must each be closed by their owner.
     */
    public static CoreElement fromPopup(CorePopup popup) {
        return CoreElement.createCoreElementFromHandle(nativeFromPopup(popup != null ? popup.getHandle() : 0));
    }

    public static CoreElement fromPopupAttachment(CorePopupAttachment popupAttachment) {
        return CoreElement.createCoreElementFromHandle(nativeFromPopupAttachment(popupAttachment != null ? popupAttachment.getHandle() : 0));
    }

    public static CoreElement fromPopupElement(CorePopupElement popupElement) {
        return CoreElement.createCoreElementFromHandle(nativeFromPopupElement(popupElement != null ? popupElement.getHandle() : 0));
    }

    public static CoreElement fromPopupExpression(CorePopupExpression popupExpression) {
        return CoreElement.createCoreElementFromHandle(nativeFromPopupExpression(popupExpression != null ? popupExpression.getHandle() : 0));
    }

    public static CoreElement fromPopupExpressionEvaluation(CorePopupExpressionEvaluation popupExpressionEvaluation) {
        return CoreElement.createCoreElementFromHandle(nativeFromPopupExpressionEvaluation(popupExpressionEvaluation != null ? popupExpressionEvaluation.getHandle() : 0));
    }

    public static CoreElement fromPopupField(CorePopupField popupField) {
        return CoreElement.createCoreElementFromHandle(nativeFromPopupField(popupField != null ? popupField.getHandle() : 0));
    }

    public static CoreElement fromPopupMedia(CorePopupMedia popupMedia) {
        return CoreElement.createCoreElementFromHandle(nativeFromPopupMedia(popupMedia != null ? popupMedia.getHandle() : 0));
    }

    public static CoreElement fromPopupRelatedFeaturesSortOrder(CorePopupRelatedFeaturesSortOrder popupRelatedFeaturesSortOrder) {
        return CoreElement.createCoreElementFromHandle(nativeFromPopupRelatedFeaturesSortOrder(popupRelatedFeaturesSortOrder != null ? popupRelatedFeaturesSortOrder.getHandle() : 0));
    }

    public static CoreElement fromPortalItem(CorePortalItem portalItem) {
        return CoreElement.createCoreElementFromHandle(nativeFromPortalItem(portalItem != null ? portalItem.getHandle() : 0));
    }

    public static CoreElement fromPreplannedMapArea(CorePreplannedMapArea preplannedMapArea) {
        return CoreElement.createCoreElementFromHandle(nativeFromPreplannedMapArea(preplannedMapArea != null ? preplannedMapArea.getHandle() : 0));
    }

    public static CoreElement fromQueryParameters(CoreQueryParameters queryParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromQueryParameters(queryParameters != null ? queryParameters.getHandle() : 0));
    }

    public static CoreElement fromRasterCell(CoreRasterCell rasterCell) {
        return CoreElement.createCoreElementFromHandle(nativeFromRasterCell(rasterCell != null ? rasterCell.getHandle() : 0));
    }

    public static CoreElement fromRelatedFeatureQueryResult(CoreRelatedFeatureQueryResult relatedFeatureQueryResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromRelatedFeatureQueryResult(relatedFeatureQueryResult != null ? relatedFeatureQueryResult.getHandle() : 0));
    }

    /**
     * Takes a CoreRelationshipConstraintViolationType enum, despite the shorter method name, and
     * sends its int from getValue. getValueAsRelationshipConstraintViolation returns the same enum
     * type, and a null argument throws NullPointerException here.
     */
    public static CoreElement fromRelationshipConstraintViolation(CoreRelationshipConstraintViolationType relationshipConstraintViolationType) {
        return CoreElement.createCoreElementFromHandle(nativeFromRelationshipConstraintViolation(relationshipConstraintViolationType.getValue()));
    }

    public static CoreElement fromRelationshipInfo(CoreRelationshipInfo relationshipInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromRelationshipInfo(relationshipInfo != null ? relationshipInfo.getHandle() : 0));
    }

    public static CoreElement fromRenderingRuleInfo(CoreRenderingRuleInfo renderingRuleInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromRenderingRuleInfo(renderingRuleInfo != null ? renderingRuleInfo.getHandle() : 0));
    }

    public static CoreElement fromRequestAttachment(CoreRequestAttachment requestAttachment) {
        return CoreElement.createCoreElementFromHandle(nativeFromRequestAttachment(requestAttachment != null ? requestAttachment.getHandle() : 0));
    }

    public static CoreElement fromRestrictionAttribute(CoreRestrictionAttribute restrictionAttribute) {
        return CoreElement.createCoreElementFromHandle(nativeFromRestrictionAttribute(restrictionAttribute != null ? restrictionAttribute.getHandle() : 0));
    }

    public static CoreElement fromRoute(CoreRoute route) {
        return CoreElement.createCoreElementFromHandle(nativeFromRoute(route != null ? route.getHandle() : 0));
    }

    public static CoreElement fromRouteParameters(CoreRouteParameters routeParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromRouteParameters(routeParameters != null ? routeParameters.getHandle() : 0));
    }

    public static CoreElement fromRouteResult(CoreRouteResult routeResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromRouteResult(routeResult != null ? routeResult.getHandle() : 0));
    }

    public static CoreElement fromScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter scaleRangeDisplayFilter) {
        return CoreElement.createCoreElementFromHandle(nativeFromScaleRangeDisplayFilter(scaleRangeDisplayFilter != null ? scaleRangeDisplayFilter.getHandle() : 0));
    }

    public static CoreElement fromScene(CoreScene scene) {
        return CoreElement.createCoreElementFromHandle(nativeFromScene(scene != null ? scene.getHandle() : 0));
    }

    public static CoreElement fromServiceAreaFacility(CoreServiceAreaFacility serviceAreaFacility) {
        return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaFacility(serviceAreaFacility != null ? serviceAreaFacility.getHandle() : 0));
    }

    public static CoreElement fromServiceAreaParameters(CoreServiceAreaParameters serviceAreaParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaParameters(serviceAreaParameters != null ? serviceAreaParameters.getHandle() : 0));
    }

    public static CoreElement fromServiceAreaPolygon(CoreServiceAreaPolygon serviceAreaPolygon) {
        return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaPolygon(serviceAreaPolygon != null ? serviceAreaPolygon.getHandle() : 0));
    }

    public static CoreElement fromServiceAreaPolyline(CoreServiceAreaPolyline serviceAreaPolyline) {
        return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaPolyline(serviceAreaPolyline != null ? serviceAreaPolyline.getHandle() : 0));
    }

    public static CoreElement fromServiceAreaResult(CoreServiceAreaResult serviceAreaResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromServiceAreaResult(serviceAreaResult != null ? serviceAreaResult.getHandle() : 0));
    }

    public static CoreElement fromServiceFeatureTable(CoreServiceFeatureTable serviceFeatureTable) {
        return CoreElement.createCoreElementFromHandle(nativeFromServiceFeatureTable(serviceFeatureTable != null ? serviceFeatureTable.getHandle() : 0));
    }

    public static CoreElement fromServiceGeodatabase(CoreServiceGeodatabase serviceGeodatabase) {
        return CoreElement.createCoreElementFromHandle(nativeFromServiceGeodatabase(serviceGeodatabase != null ? serviceGeodatabase.getHandle() : 0));
    }

    public static CoreElement fromSpatialReference(CoreSpatialReference spatialReference) {
        return CoreElement.createCoreElementFromHandle(nativeFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public static CoreElement fromStatisticDefinition(CoreStatisticDefinition statisticDefinition) {
        return CoreElement.createCoreElementFromHandle(nativeFromStatisticDefinition(statisticDefinition != null ? statisticDefinition.getHandle() : 0));
    }

    public static CoreElement fromStatisticRecord(CoreStatisticRecord statisticRecord) {
        return CoreElement.createCoreElementFromHandle(nativeFromStatisticRecord(statisticRecord != null ? statisticRecord.getHandle() : 0));
    }

    public static CoreElement fromStatisticsQueryParameters(CoreStatisticsQueryParameters statisticsQueryParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromStatisticsQueryParameters(statisticsQueryParameters != null ? statisticsQueryParameters.getHandle() : 0));
    }

    public static CoreElement fromStatisticsQueryResult(CoreStatisticsQueryResult statisticsQueryResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromStatisticsQueryResult(statisticsQueryResult != null ? statisticsQueryResult.getHandle() : 0));
    }

    public static CoreElement fromStop(CoreStop stop) {
        return CoreElement.createCoreElementFromHandle(nativeFromStop(stop != null ? stop.getHandle() : 0));
    }

    /**
     * Passes the Java String straight to nativeFromString, with no byte encoding done here,
     * whereas getValueAsString receives UTF-8 bytes and decodes them. A null resourceString is
     * forwarded as null, not turned into 0.
     */
    public static CoreElement fromString(String resourceString) {
        return CoreElement.createCoreElementFromHandle(nativeFromString(resourceString));
    }

    public static CoreElement fromSubtypeSublayer(CoreSubtypeSublayer subtypeSublayer) {
        return CoreElement.createCoreElementFromHandle(nativeFromSubtypeSublayer(subtypeSublayer != null ? subtypeSublayer.getHandle() : 0));
    }

    public static CoreElement fromSuggestResult(CoreSuggestResult suggestResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromSuggestResult(suggestResult != null ? suggestResult.getHandle() : 0));
    }

    public static CoreElement fromSymbol(CoreSymbol symbol) {
        return CoreElement.createCoreElementFromHandle(nativeFromSymbol(symbol != null ? symbol.getHandle() : 0));
    }

    public static CoreElement fromSymbolLayer(CoreSymbolLayer symbolLayer) {
        return CoreElement.createCoreElementFromHandle(nativeFromSymbolLayer(symbolLayer != null ? symbolLayer.getHandle() : 0));
    }

    public static CoreElement fromSymbolStyle(CoreSymbolStyle symbolStyle) {
        return CoreElement.createCoreElementFromHandle(nativeFromSymbolStyle(symbolStyle != null ? symbolStyle.getHandle() : 0));
    }

    public static CoreElement fromSymbolStyleSearchParameters(CoreSymbolStyleSearchParameters symbolStyleSearchParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromSymbolStyleSearchParameters(symbolStyleSearchParameters != null ? symbolStyleSearchParameters.getHandle() : 0));
    }

    public static CoreElement fromSymbolStyleSearchResult(CoreSymbolStyleSearchResult symbolStyleSearchResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromSymbolStyleSearchResult(symbolStyleSearchResult != null ? symbolStyleSearchResult.getHandle() : 0));
    }

    public static CoreElement fromSyncGeodatabaseParameters(CoreSyncGeodatabaseParameters syncGeodatabaseParameters) {
        return CoreElement.createCoreElementFromHandle(nativeFromSyncGeodatabaseParameters(syncGeodatabaseParameters != null ? syncGeodatabaseParameters.getHandle() : 0));
    }

    public static CoreElement fromSyncLayerOption(CoreSyncLayerOption syncLayerOption) {
        return CoreElement.createCoreElementFromHandle(nativeFromSyncLayerOption(syncLayerOption != null ? syncLayerOption.getHandle() : 0));
    }

    public static CoreElement fromSyncLayerResult(CoreSyncLayerResult syncLayerResult) {
        return CoreElement.createCoreElementFromHandle(nativeFromSyncLayerResult(syncLayerResult != null ? syncLayerResult.getHandle() : 0));
    }

    /**
     * Takes a wrapper, so null maps to 0, while fromTileImageFormat just below takes an enum and
     * must not be given null.
     */
    public static CoreElement fromTileCache(CoreTileCache tileCache) {
        return CoreElement.createCoreElementFromHandle(nativeFromTileCache(tileCache != null ? tileCache.getHandle() : 0));
    }

    /**
     * Uses the same enum-to-int pattern as fromMapServiceImageFormat: tileImageFormat.getValue()
     * is sent, so a null argument throws NullPointerException before native code is reached.
     */
    public static CoreElement fromTileImageFormat(CoreTileImageFormat tileImageFormat) {
        return CoreElement.createCoreElementFromHandle(nativeFromTileImageFormat(tileImageFormat.getValue()));
    }

    public static CoreElement fromTokenInfo(CoreTokenInfo tokenInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromTokenInfo(tokenInfo != null ? tokenInfo.getHandle() : 0));
    }

    public static CoreElement fromTrackingStatus(CoreTrackingStatus trackingStatus) {
        return CoreElement.createCoreElementFromHandle(nativeFromTrackingStatus(trackingStatus != null ? trackingStatus.getHandle() : 0));
    }

    public static CoreElement fromTransportationNetworkDataset(CoreTransportationNetworkDataset transportationNetworkDataset) {
        return CoreElement.createCoreElementFromHandle(nativeFromTransportationNetworkDataset(transportationNetworkDataset != null ? transportationNetworkDataset.getHandle() : 0));
    }

    public static CoreElement fromTravelMode(CoreTravelMode travelMode) {
        return CoreElement.createCoreElementFromHandle(nativeFromTravelMode(travelMode != null ? travelMode.getHandle() : 0));
    }

    public static CoreElement fromUniqueValue(CoreUniqueValue uniqueValue) {
        return CoreElement.createCoreElementFromHandle(nativeFromUniqueValue(uniqueValue != null ? uniqueValue.getHandle() : 0));
    }

    public static CoreElement fromUtilityAssetType(CoreUtilityAssetType utilityAssetType) {
        return CoreElement.createCoreElementFromHandle(nativeFromUtilityAssetType(utilityAssetType != null ? utilityAssetType.getHandle() : 0));
    }

    public static CoreElement fromUtilityCategory(CoreUtilityCategory utilityCategory) {
        return CoreElement.createCoreElementFromHandle(nativeFromUtilityCategory(utilityCategory != null ? utilityCategory.getHandle() : 0));
    }

    public static CoreElement fromUtilityElement(CoreUtilityElement utilityElement) {
        return CoreElement.createCoreElementFromHandle(nativeFromUtilityElement(utilityElement != null ? utilityElement.getHandle() : 0));
    }

    public static CoreElement fromUtilityNetwork(CoreUtilityNetwork utilityNetwork) {
        return CoreElement.createCoreElementFromHandle(nativeFromUtilityNetwork(utilityNetwork != null ? utilityNetwork.getHandle() : 0));
    }

    public static CoreElement fromUtilityPropagator(CoreUtilityPropagator utilityPropagator) {
        return CoreElement.createCoreElementFromHandle(nativeFromUtilityPropagator(utilityPropagator != null ? utilityPropagator.getHandle() : 0));
    }

    public static CoreElement fromUtilityTraceFunction(CoreUtilityTraceFunction utilityTraceFunction) {
        return CoreElement.createCoreElementFromHandle(nativeFromUtilityTraceFunction(utilityTraceFunction != null ? utilityTraceFunction.getHandle() : 0));
    }

    public static CoreElement fromUtilityTraceFunctionBarrier(CoreUtilityTraceFunctionBarrier utilityTraceFunctionBarrier) {
        return CoreElement.createCoreElementFromHandle(nativeFromUtilityTraceFunctionBarrier(utilityTraceFunctionBarrier != null ? utilityTraceFunctionBarrier.getHandle() : 0));
    }

    /**
     * An enum goes in and an int crosses JNI. The reverse reader is
     * getValueAsUtilityTraceResultType; getValueAsUtilityTraceResult is a different reader that
     * returns a wrapper.
     */
    public static CoreElement fromUtilityTraceResultType(CoreUtilityTraceResultType utilityTraceResultType) {
        return CoreElement.createCoreElementFromHandle(nativeFromUtilityTraceResultType(utilityTraceResultType.getValue()));
    }

    /**
     * The third factory whose parameter is named text, here a CoreVector; null becomes 0 as in the
     * other wrapper factories.
     */
    public static CoreElement fromVector(CoreVector text) {
        return CoreElement.createCoreElementFromHandle(nativeFromVector(text != null ? text.getHandle() : 0));
    }

    public static CoreElement fromVectorMarkerSymbolElement(CoreVectorMarkerSymbolElement vectorMarkerSymbolElement) {
        return CoreElement.createCoreElementFromHandle(nativeFromVectorMarkerSymbolElement(vectorMarkerSymbolElement != null ? vectorMarkerSymbolElement.getHandle() : 0));
    }

    public static CoreElement fromVectorTileCache(CoreVectorTileCache vectorTileCache) {
        return CoreElement.createCoreElementFromHandle(nativeFromVectorTileCache(vectorTileCache != null ? vectorTileCache.getHandle() : 0));
    }

    public static CoreElement fromWFSFeatureTable(CoreWFSFeatureTable wfsFeatureTable) {
        return CoreElement.createCoreElementFromHandle(nativeFromWFSFeatureTable(wfsFeatureTable != null ? wfsFeatureTable.getHandle() : 0));
    }

    public static CoreElement fromWFSLayerInfo(CoreWFSLayerInfo wfsLayerInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromWFSLayerInfo(wfsLayerInfo != null ? wfsLayerInfo.getHandle() : 0));
    }

    public static CoreElement fromWMSFeature(CoreWMSFeature wmsFeature) {
        return CoreElement.createCoreElementFromHandle(nativeFromWMSFeature(wmsFeature != null ? wmsFeature.getHandle() : 0));
    }

    public static CoreElement fromWMSLayerInfo(CoreWMSLayerInfo wmsLayerInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromWMSLayerInfo(wmsLayerInfo != null ? wmsLayerInfo.getHandle() : 0));
    }

    public static CoreElement fromWMSSublayer(CoreWMSSublayer wmsSublayer) {
        return CoreElement.createCoreElementFromHandle(nativeFromWMSSublayer(wmsSublayer != null ? wmsSublayer.getHandle() : 0));
    }

    public static CoreElement fromWMTSLayerInfo(CoreWMTSLayerInfo wmtsLayerInfo) {
        return CoreElement.createCoreElementFromHandle(nativeFromWMTSLayerInfo(wmtsLayerInfo != null ? wmtsLayerInfo.getHandle() : 0));
    }

    public static CoreElement fromWMTSTileMatrix(CoreWMTSTileMatrix wmtsTileMatrix) {
        return CoreElement.createCoreElementFromHandle(nativeFromWMTSTileMatrix(wmtsTileMatrix != null ? wmtsTileMatrix.getHandle() : 0));
    }

    public static CoreElement fromWMTSTileMatrixSet(CoreWMTSTileMatrixSet wmtsTileMatrixSet) {
        return CoreElement.createCoreElementFromHandle(nativeFromWMTSTileMatrixSet(wmtsTileMatrixSet != null ? wmtsTileMatrixSet.getHandle() : 0));
    }

    public static CoreElement fromWifiReading(CoreWifiReading wifiReading) {
        return CoreElement.createCoreElementFromHandle(nativeFromWifiReading(wifiReading != null ? wifiReading.getHandle() : 0));
    }

    /**
     * The getCoreX string readers take this element's handle and return text, not wrappers. Native
     * bytes are decoded as UTF-8, a null array becomes null, and malformed sequences are replaced
     * with U+FFFD by the String constructor instead of raising an error.
     */
    public String getCoreAtmosphereEffect() {
        byte[] bytes = nativeGetCoreAtmosphereEffect(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Returns text, not a wrapper, so the caller has nothing to close or dispose.
     */
    public String getCoreCameraController() {
        byte[] bytes = nativeGetCoreCameraController(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Returns a String, whereas getValueAsColor further down wraps a native handle with
     * CoreColor.createFromHandle. The two go through different native calls, nativeGetCoreColor
     * and nativeGetValueAsColor.
     */
    public String getCoreColor() {
        byte[] bytes = nativeGetCoreColor(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The one getCoreX reader that returns a number: nativeGetCoreDateTime yields a double, with
     * no conversion here. getValueAsDateTime is a separate call that returns a CoreDateTime
     * wrapper.
     */
    public double getCoreDateTime() {
        return nativeGetCoreDateTime(getHandle());
    }

    public String getCoreLightingMode() {
        byte[] bytes = nativeGetCoreLightingMode(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gives text from nativeGetCoreScene. A CoreScene wrapper is obtained with getValueAsScene,
     * and fromScene builds an element from one.
     */
    public String getCoreScene() {
        byte[] bytes = nativeGetCoreScene(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getCoreSpaceEffect() {
        byte[] bytes = nativeGetCoreSpaceEffect(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getCoreTask() {
        byte[] bytes = nativeGetCoreTask(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The getFromX methods are static and take no element. Each asks native code for a handle with
     * no input and adopts it with createCoreElementFromHandle, so the caller owns the new element
     * and gets null when native code returns 0. Every call adopts its result in a separate
     * wrapper, which must be closed on its own.
     */
    public static CoreElement getFromClosestFacilityParameters() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromClosestFacilityParameters());
    }

    public static CoreElement getFromClosestFacilityResult() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromClosestFacilityResult());
    }

    /**
     * No argument, unlike fromDomain(domain), which converts a given CoreDomain, and
     * getValueAsDomain, which reads one back.
     */
    public static CoreElement getFromDomain() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromDomain());
    }

    public static CoreElement getFromGeoPackageRaster() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromGeoPackageRaster());
    }

    public static CoreElement getFromKMLNode() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromKMLNode());
    }

    public static CoreElement getFromLabelStackSeparator() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromLabelStackSeparator());
    }

    public static CoreElement getFromPopup() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromPopup());
    }

    public static CoreElement getFromPopupField() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromPopupField());
    }

    public static CoreElement getFromPopupMedia() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromPopupMedia());
    }

    public static CoreElement getFromPopupRelatedFeaturesSortOrder() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromPopupRelatedFeaturesSortOrder());
    }

    public static CoreElement getFromPortalItem() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromPortalItem());
    }

    public static CoreElement getFromSymbolStyleSearchParameters() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromSymbolStyleSearchParameters());
    }

    public static CoreElement getFromSymbolStyleSearchResult() {
        return CoreElement.createCoreElementFromHandle(nativeGetFromSymbolStyleSearchResult());
    }

    /**
     * The getValueAsX readers each ask native code for this element's value as one kind and pass
     * the returned handle to that kind's factory; this element stays open and keeps its own
     * handle. Whether a 0 result becomes null depends on the target factory, as in CoreEditResult,
     * whose factories return null for 0.
     */
    public CoreArcGISTokenInfo getValueAsArcGISTokenInfo() {
        return CoreArcGISTokenInfo.createCoreArcGISTokenInfoFromHandle(nativeGetValueAsArcGISTokenInfo(getHandle()));
    }

    public CoreArcadeEvaluationResult getValueAsArcadeEvaluationResult() {
        return CoreArcadeEvaluationResult.createCoreArcadeEvaluationResultFromHandle(nativeGetValueAsArcadeEvaluationResult(getHandle()));
    }

    /**
     * Uses CoreArray's generic createFromHandle entry; on CoreEditResult, where that name also
     * appears, it picks the wrapper class from the native object type before wrapping.
     */
    public CoreArray getValueAsArray() {
        return CoreArray.createFromHandle(nativeGetValueAsArray(getHandle()));
    }

    public CoreAttachment getValueAsAttachment() {
        return CoreAttachment.createCoreAttachmentFromHandle(nativeGetValueAsAttachment(getHandle()));
    }

    /**
     * Primitive readers return the native result directly, with no null or empty case; the boolean
     * here is exactly what nativeGetValueAsBool returns.
     */
    public boolean getValueAsBool() {
        return nativeGetValueAsBool(getHandle());
    }

    /**
     * Returns the byte array as nativeGetValueAsBuffer produced it, with no UTF-8 decoding and no
     * copy made here; getValueAsString decodes the same kind of array into text.
     */
    public byte[] getValueAsBuffer() {
        return nativeGetValueAsBuffer(getHandle());
    }

    public CoreClassBreak getValueAsClassBreak() {
        return CoreClassBreak.createCoreClassBreakFromHandle(nativeGetValueAsClassBreak(getHandle()));
    }

    public CoreClientResponse getValueAsClientResponse() {
        return CoreClientResponse.createCoreClientResponseFromHandle(nativeGetValueAsClientResponse(getHandle()));
    }

    public CoreClosestFacilityParameters getValueAsClosestFacilityParameters() {
        return CoreClosestFacilityParameters.createCoreClosestFacilityParametersFromHandle(nativeGetValueAsClosestFacilityParameters(getHandle()));
    }

    public CoreClosestFacilityResult getValueAsClosestFacilityResult() {
        return CoreClosestFacilityResult.createCoreClosestFacilityResultFromHandle(nativeGetValueAsClosestFacilityResult(getHandle()));
    }

    public CoreContingency getValueAsContingency() {
        return CoreContingency.createCoreContingencyFromHandle(nativeGetValueAsContingency(getHandle()));
    }

    public CoreContingencyConstraintViolation getValueAsContingencyConstraintViolation() {
        return CoreContingencyConstraintViolation.createCoreContingencyConstraintViolationFromHandle(nativeGetValueAsContingencyConstraintViolation(getHandle()));
    }

    public CoreContingentValue getValueAsContingentValue() {
        return CoreContingentValue.createFromHandle(nativeGetValueAsContingentValue(getHandle()));
    }

    public CoreCostAttribute getValueAsCostAttribute() {
        return CoreCostAttribute.createCoreCostAttributeFromHandle(nativeGetValueAsCostAttribute(getHandle()));
    }

    /**
     * Wraps a handle in CoreDateTime; getCoreDateTime is the separate reader that returns a plain
     * double.
     */
    public CoreDateTime getValueAsDateTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetValueAsDateTime(getHandle()));
    }

    public CoreDatumTransformation getValueAsDatumTransformation() {
        return CoreDatumTransformation.createFromHandle(nativeGetValueAsDatumTransformation(getHandle()));
    }

    public CoreDictionarySymbolStyleConfiguration getValueAsDictionarySymbolStyleConfiguration() {
        return CoreDictionarySymbolStyleConfiguration.createCoreDictionarySymbolStyleConfigurationFromHandle(nativeGetValueAsDictionarySymbolStyleConfiguration(getHandle()));
    }

    public CoreDomain getValueAsDomain() {
        return CoreDomain.createFromHandle(nativeGetValueAsDomain(getHandle()));
    }

    public CoreDownloadPreplannedOfflineMapParameters getValueAsDownloadPreplannedOfflineMapParameters() {
        return CoreDownloadPreplannedOfflineMapParameters.createCoreDownloadPreplannedOfflineMapParametersFromHandle(nativeGetValueAsDownloadPreplannedOfflineMapParameters(getHandle()));
    }

    public CoreExportTileCacheParameters getValueAsExportTileCacheParameters() {
        return CoreExportTileCacheParameters.createCoreExportTileCacheParametersFromHandle(nativeGetValueAsExportTileCacheParameters(getHandle()));
    }

    public CoreExportVectorTilesParameters getValueAsExportVectorTilesParameters() {
        return CoreExportVectorTilesParameters.createCoreExportVectorTilesParametersFromHandle(nativeGetValueAsExportVectorTilesParameters(getHandle()));
    }

    public CoreFeatureQueryResult getValueAsFeatureQueryResult() {
        return CoreFeatureQueryResult.createCoreFeatureQueryResultFromHandle(nativeGetValueAsFeatureQueryResult(getHandle()));
    }

    /**
     * Reads a double. getValueAsFloat32 further down reads a float through its own native call, so
     * the reader should match the kind reported by getType.
     */
    public double getValueAsFloat64() {
        return nativeGetValueAsFloat64(getHandle());
    }

    public int getValueAsInt32() {
        return nativeGetValueAsInt32(getHandle());
    }

    /**
     * Maps the native kind code through CoreElementType.fromValue. Checking it before calling a
     * getValueAsX reader tells which reader fits, since the readers do no kind check in Java.
     */
    public CoreElementType getType() {
        return CoreElementType.fromValue(nativeGetType(getHandle()));
    }

    public CoreGenerateGeodatabaseParameters getValueAsGenerateGeodatabaseParameters() {
        return CoreGenerateGeodatabaseParameters.createCoreGenerateGeodatabaseParametersFromHandle(nativeGetValueAsGenerateGeodatabaseParameters(getHandle()));
    }

    public CoreGenerateOfflineMapParameterOverrides getValueAsGenerateOfflineMapParameterOverrides() {
        return CoreGenerateOfflineMapParameterOverrides.createCoreGenerateOfflineMapParameterOverridesFromHandle(nativeGetValueAsGenerateOfflineMapParameterOverrides(getHandle()));
    }

    public CoreGenerateOfflineMapParameters getValueAsGenerateOfflineMapParameters() {
        return CoreGenerateOfflineMapParameters.createCoreGenerateOfflineMapParametersFromHandle(nativeGetValueAsGenerateOfflineMapParameters(getHandle()));
    }

    public CoreGeodatabase getValueAsGeodatabase() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetValueAsGeodatabase(getHandle()));
    }

    public CoreGeodatabaseFeatureTable getValueAsGeodatabaseFeatureTable() {
        return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeGetValueAsGeodatabaseFeatureTable(getHandle()));
    }

    /**
     * The geometry is wrapped with CoreGeometry.createFromHandle, the generic entry, not a create
     * method named for one geometry class.
     */
    public CoreGeometry getValueAsGeometry() {
        return CoreGeometry.createFromHandle(nativeGetValueAsGeometry(getHandle()));
    }

    public CoreGeoprocessingParameters getValueAsGeoprocessingParameters() {
        return CoreGeoprocessingParameters.createCoreGeoprocessingParametersFromHandle(nativeGetValueAsGeoprocessingParameters(getHandle()));
    }

    public CoreIdentifyGraphicsOverlayResult getValueAsIdentifyGraphicsOverlayResult() {
        return CoreIdentifyGraphicsOverlayResult.createCoreIdentifyGraphicsOverlayResultFromHandle(nativeGetValueAsIdentifyGraphicsOverlayResult(getHandle()));
    }

    public CoreIdentifyLayerResult getValueAsIdentifyLayerResult() {
        return CoreIdentifyLayerResult.createCoreIdentifyLayerResultFromHandle(nativeGetValueAsIdentifyLayerResult(getHandle()));
    }

    public CoreImage getValueAsImage() {
        return CoreImage.createCoreImageFromHandle(nativeGetValueAsImage(getHandle()));
    }

    public CoreImageOverlay getValueAsImageOverlay() {
        return CoreImageOverlay.createCoreImageOverlayFromHandle(nativeGetValueAsImageOverlay(getHandle()));
    }

    public CoreGraphic getValueAsGraphic() {
        return CoreGraphic.createCoreGraphicFromHandle(nativeGetValueAsGraphic(getHandle()));
    }

    public CoreGraphicsOverlay getValueAsGraphicsOverlay() {
        return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetValueAsGraphicsOverlay(getHandle()));
    }

    public CoreIncident getValueAsIncident() {
        return CoreIncident.createCoreIncidentFromHandle(nativeGetValueAsIncident(getHandle()));
    }

    /**
     * Signed 64-bit read; any value from Long.MIN_VALUE to Long.MAX_VALUE comes back unchanged.
     */
    public long getValueAsInt64() {
        return nativeGetValueAsInt64(getHandle());
    }

    public CoreItemResourceCache getValueAsItemResourceCache() {
        return CoreItemResourceCache.createCoreItemResourceCacheFromHandle(nativeGetValueAsItemResourceCache(getHandle()));
    }

    public CoreJob getValueAsJob() {
        return CoreJob.createFromHandle(nativeGetValueAsJob(getHandle()));
    }

    public CoreJobMessage getValueAsJobMessage() {
        return CoreJobMessage.createCoreJobMessageFromHandle(nativeGetValueAsJobMessage(getHandle()));
    }

    public CoreKMLGeometry getValueAsKMLGeometry() {
        return CoreKMLGeometry.createCoreKMLGeometryFromHandle(nativeGetValueAsKMLGeometry(getHandle()));
    }

    public CoreKMLNode getValueAsKMLNode() {
        return CoreKMLNode.createFromHandle(nativeGetValueAsKMLNode(getHandle()));
    }

    public CoreLocalFeatureEditsResult getValueAsLocalFeatureEditsResult() {
        return CoreLocalFeatureEditsResult.createCoreLocalFeatureEditsResultFromHandle(nativeGetValueAsLocalFeatureEditsResult(getHandle()));
    }

    public CoreOAuthUserCredential getValueAsOAuthUserCredential() {
        return CoreOAuthUserCredential.createCoreOAuthUserCredentialFromHandle(nativeGetValueAsOAuthUserCredential(getHandle()));
    }

    public CoreOAuthUserTokenInfo getValueAsOAuthUserTokenInfo() {
        return CoreOAuthUserTokenInfo.createCoreOAuthUserTokenInfoFromHandle(nativeGetValueAsOAuthUserTokenInfo(getHandle()));
    }

    public CoreOfflineMapCapabilities getValueAsOfflineMapCapabilities() {
        return CoreOfflineMapCapabilities.createCoreOfflineMapCapabilitiesFromHandle(nativeGetValueAsOfflineMapCapabilities(getHandle()));
    }

    public CoreOfflineMapSyncParameters getValueAsOfflineMapSyncParameters() {
        return CoreOfflineMapSyncParameters.createCoreOfflineMapSyncParametersFromHandle(nativeGetValueAsOfflineMapSyncParameters(getHandle()));
    }

    public CoreOfflineMapUpdatesInfo getValueAsOfflineMapUpdatesInfo() {
        return CoreOfflineMapUpdatesInfo.createCoreOfflineMapUpdatesInfoFromHandle(nativeGetValueAsOfflineMapUpdatesInfo(getHandle()));
    }

    public CorePopupElement getValueAsPopupElement() {
        return CorePopupElement.createFromHandle(nativeGetValueAsPopupElement(getHandle()));
    }

    public CorePopupExpression getValueAsPopupExpression() {
        return CorePopupExpression.createCorePopupExpressionFromHandle(nativeGetValueAsPopupExpression(getHandle()));
    }

    public CorePopupExpressionEvaluation getValueAsPopupExpressionEvaluation() {
        return CorePopupExpressionEvaluation.createCorePopupExpressionEvaluationFromHandle(nativeGetValueAsPopupExpressionEvaluation(getHandle()));
    }

    public CorePopupField getValueAsPopupField() {
        return CorePopupField.createCorePopupFieldFromHandle(nativeGetValueAsPopupField(getHandle()));
    }

    public CorePopupMedia getValueAsPopupMedia() {
        return CorePopupMedia.createCorePopupMediaFromHandle(nativeGetValueAsPopupMedia(getHandle()));
    }

    public CorePopupRelatedFeaturesSortOrder getValueAsPopupRelatedFeaturesSortOrder() {
        return CorePopupRelatedFeaturesSortOrder.createCorePopupRelatedFeaturesSortOrderFromHandle(nativeGetValueAsPopupRelatedFeaturesSortOrder(getHandle()));
    }

    public CorePortal getValueAsPortal() {
        return CorePortal.createCorePortalFromHandle(nativeGetValueAsPortal(getHandle()));
    }

    public CorePortalItem getValueAsPortalItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetValueAsPortalItem(getHandle()));
    }

    public CorePreplannedMapArea getValueAsPreplannedMapArea() {
        return CorePreplannedMapArea.createCorePreplannedMapAreaFromHandle(nativeGetValueAsPreplannedMapArea(getHandle()));
    }

    public CoreQueryParameters getValueAsQueryParameters() {
        return CoreQueryParameters.createCoreQueryParametersFromHandle(nativeGetValueAsQueryParameters(getHandle()));
    }

    public CoreRasterCell getValueAsRasterCell() {
        return CoreRasterCell.createCoreRasterCellFromHandle(nativeGetValueAsRasterCell(getHandle()));
    }

    public CoreRelatedFeatureQueryResult getValueAsRelatedFeatureQueryResult() {
        return CoreRelatedFeatureQueryResult.createCoreRelatedFeatureQueryResultFromHandle(nativeGetValueAsRelatedFeatureQueryResult(getHandle()));
    }

    /**
     * Returns an enum: the int from native code goes through
     * CoreRelationshipConstraintViolationType.fromValue, the reverse of
     * fromRelationshipConstraintViolation, which sends getValue().
     */
    public CoreRelationshipConstraintViolationType getValueAsRelationshipConstraintViolation() {
        return CoreRelationshipConstraintViolationType.fromValue(nativeGetValueAsRelationshipConstraintViolation(getHandle()));
    }

    public CoreRelationshipInfo getValueAsRelationshipInfo() {
        return CoreRelationshipInfo.createCoreRelationshipInfoFromHandle(nativeGetValueAsRelationshipInfo(getHandle()));
    }

    public CoreRenderingRuleInfo getValueAsRenderingRuleInfo() {
        return CoreRenderingRuleInfo.createCoreRenderingRuleInfoFromHandle(nativeGetValueAsRenderingRuleInfo(getHandle()));
    }

    public CoreRequestAttachment getValueAsRequestAttachment() {
        return CoreRequestAttachment.createCoreRequestAttachmentFromHandle(nativeGetValueAsRequestAttachment(getHandle()));
    }

    public CoreRestrictionAttribute getValueAsRestrictionAttribute() {
        return CoreRestrictionAttribute.createCoreRestrictionAttributeFromHandle(nativeGetValueAsRestrictionAttribute(getHandle()));
    }

    public CoreRoute getValueAsRoute() {
        return CoreRoute.createCoreRouteFromHandle(nativeGetValueAsRoute(getHandle()));
    }

    public CoreRouteParameters getValueAsRouteParameters() {
        return CoreRouteParameters.createCoreRouteParametersFromHandle(nativeGetValueAsRouteParameters(getHandle()));
    }

    public CoreRouteResult getValueAsRouteResult() {
        return CoreRouteResult.createCoreRouteResultFromHandle(nativeGetValueAsRouteResult(getHandle()));
    }

    public CoreServiceAreaParameters getValueAsServiceAreaParameters() {
        return CoreServiceAreaParameters.createCoreServiceAreaParametersFromHandle(nativeGetValueAsServiceAreaParameters(getHandle()));
    }

    public CoreServiceAreaResult getValueAsServiceAreaResult() {
        return CoreServiceAreaResult.createCoreServiceAreaResultFromHandle(nativeGetValueAsServiceAreaResult(getHandle()));
    }

    public CoreStatisticsQueryResult getValueAsStatisticsQueryResult() {
        return CoreStatisticsQueryResult.createCoreStatisticsQueryResultFromHandle(nativeGetValueAsStatisticsQueryResult(getHandle()));
    }

    /**
     * Uses the same UTF-8 decoding as the getCoreX readers; in a round trip with fromString, a
     * Java String goes in but bytes come out and are decoded here.
     */
    public String getValueAsString() {
        byte[] bytes = nativeGetValueAsString(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreSymbol getValueAsSymbol() {
        return CoreSymbol.createFromHandle(nativeGetValueAsSymbol(getHandle()));
    }

    public CoreSymbolStyleSearchParameters getValueAsSymbolStyleSearchParameters() {
        return CoreSymbolStyleSearchParameters.createCoreSymbolStyleSearchParametersFromHandle(nativeGetValueAsSymbolStyleSearchParameters(getHandle()));
    }

    public CoreSyncGeodatabaseParameters getValueAsSyncGeodatabaseParameters() {
        return CoreSyncGeodatabaseParameters.createCoreSyncGeodatabaseParametersFromHandle(nativeGetValueAsSyncGeodatabaseParameters(getHandle()));
    }

    /**
     * The value comes back in a signed Java long. Where it is meant as unsigned,
     * Long.toUnsignedString and Long.compareUnsigned read it correctly: the bit pattern that reads
     * as -1 signed prints as 18446744073709551615 unsigned.
     */
    public long getValueAsUInt64() {
        return nativeGetValueAsUInt64(getHandle());
    }

    public CoreUtilityTraceResult getValueAsUtilityTraceResult() {
        return CoreUtilityTraceResult.createCoreUtilityTraceResultFromHandle(nativeGetValueAsUtilityTraceResult(getHandle()));
    }

    /**
     * The int from native code is mapped with CoreUtilityTraceResultType.fromValue, the reverse of
     * fromUtilityTraceResultType.
     */
    public CoreUtilityTraceResultType getValueAsUtilityTraceResultType() {
        return CoreUtilityTraceResultType.fromValue(nativeGetValueAsUtilityTraceResultType(getHandle()));
    }

    public CoreVectorMarkerSymbolElement getValueAsVectorMarkerSymbolElement() {
        return CoreVectorMarkerSymbolElement.createCoreVectorMarkerSymbolElementFromHandle(nativeGetValueAsVectorMarkerSymbolElement(getHandle()));
    }

    public CoreVectorTileCache getValueAsVectorTileCache() {
        return CoreVectorTileCache.createCoreVectorTileCacheFromHandle(nativeGetValueAsVectorTileCache(getHandle()));
    }

    public CoreWFSFeatureTable getValueAsWFSFeatureTable() {
        return CoreWFSFeatureTable.createCoreWFSFeatureTableFromHandle(nativeGetValueAsWFSFeatureTable(getHandle()));
    }

    public CoreWFSLayerInfo getValueAsWFSLayerInfo() {
        return CoreWFSLayerInfo.createCoreWFSLayerInfoFromHandle(nativeGetValueAsWFSLayerInfo(getHandle()));
    }

    public CoreWMSFeature getValueAsWMSFeature() {
        return CoreWMSFeature.createCoreWMSFeatureFromHandle(nativeGetValueAsWMSFeature(getHandle()));
    }

    public CoreWMSLayerInfo getValueAsWMSLayerInfo() {
        return CoreWMSLayerInfo.createCoreWMSLayerInfoFromHandle(nativeGetValueAsWMSLayerInfo(getHandle()));
    }

    public CoreWMSSublayer getValueAsWMSSublayer() {
        return CoreWMSSublayer.createCoreWMSSublayerFromHandle(nativeGetValueAsWMSSublayer(getHandle()));
    }

    public CoreWMTSLayerInfo getValueAsWMTSLayerInfo() {
        return CoreWMTSLayerInfo.createCoreWMTSLayerInfoFromHandle(nativeGetValueAsWMTSLayerInfo(getHandle()));
    }

    public CoreWMTSTileMatrix getValueAsWMTSTileMatrix() {
        return CoreWMTSTileMatrix.createCoreWMTSTileMatrixFromHandle(nativeGetValueAsWMTSTileMatrix(getHandle()));
    }

    public CoreWMTSTileMatrixSet getValueAsWMTSTileMatrixSet() {
        return CoreWMTSTileMatrixSet.createCoreWMTSTileMatrixSetFromHandle(nativeGetValueAsWMTSTileMatrixSet(getHandle()));
    }

    public CoreWifiReading getValueAsWifiReading() {
        return CoreWifiReading.createCoreWifiReadingFromHandle(nativeGetValueAsWifiReading(getHandle()));
    }

    /**
     * Declared after the readers but built like the earlier wrapper factories. getValueAsColor
     * reads the value back through CoreColor.createFromHandle.
     */
    public static CoreElement fromColor(CoreColor color) {
        return CoreElement.createCoreElementFromHandle(nativeFromColor(color != null ? color.getHandle() : 0));
    }

    /**
     * A CoreDateTime goes in as a handle. getValueAsDateTime returns a wrapper again, and
     * getCoreDateTime is a separate reader that returns a double.
     */
    public static CoreElement fromDateTime(CoreDateTime dateTime) {
        return CoreElement.createCoreElementFromHandle(nativeFromDateTime(dateTime != null ? dateTime.getHandle() : 0));
    }

    /**
     * Handles null the same way as the earlier wrapper factories, sending 0;
     * getValueAsTokenCredential is the matching reader.
     */
    public static CoreElement fromTokenCredential(CoreTokenCredential tokenCredential) {
        return CoreElement.createCoreElementFromHandle(nativeFromTokenCredential(tokenCredential != null ? tokenCredential.getHandle() : 0));
    }

    /**
     * A second run of readers begins here. Several of them, like this one, use the target type's
     * createFromHandle entry instead of a type-specific create method, and otherwise work like the
     * readers above.
     */
    public CoreAnalysis getValueAsAnalysis() {
        return CoreAnalysis.createFromHandle(nativeGetValueAsAnalysis(getHandle()));
    }

    public CoreAnalysisOverlay getValueAsAnalysisOverlay() {
        return CoreAnalysisOverlay.createCoreAnalysisOverlayFromHandle(nativeGetValueAsAnalysisOverlay(getHandle()));
    }

    public CoreAnnotationSublayer getValueAsAnnotationSublayer() {
        return CoreAnnotationSublayer.createCoreAnnotationSublayerFromHandle(nativeGetValueAsAnnotationSublayer(getHandle()));
    }

    public CoreArcGISCredential getValueAsArcGISCredential() {
        return CoreArcGISCredential.createFromHandle(nativeGetValueAsArcGISCredential(getHandle()));
    }

    public CoreArcGISFeatureTable getValueAsArcGISFeatureTable() {
        return CoreArcGISFeatureTable.createCoreArcGISFeatureTableFromHandle(nativeGetValueAsArcGISFeatureTable(getHandle()));
    }

    public CoreArcGISSublayer getValueAsArcGISSublayer() {
        return CoreArcGISSublayer.createFromHandle(nativeGetValueAsArcGISSublayer(getHandle()));
    }

    public CoreBookmark getValueAsBookmark() {
        return CoreBookmark.createCoreBookmarkFromHandle(nativeGetValueAsBookmark(getHandle()));
    }

    public CoreClosestFacilityRoute getValueAsClosestFacilityRoute() {
        return CoreClosestFacilityRoute.createCoreClosestFacilityRouteFromHandle(nativeGetValueAsClosestFacilityRoute(getHandle()));
    }

    public CoreCodedValue getValueAsCodedValue() {
        return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetValueAsCodedValue(getHandle()));
    }

    public CoreCodedValueDescription getValueAsCodedValueDescription() {
        return CoreCodedValueDescription.createCoreCodedValueDescriptionFromHandle(nativeGetValueAsCodedValueDescription(getHandle()));
    }

    public CoreColor getValueAsColor() {
        return CoreColor.createFromHandle(nativeGetValueAsColor(getHandle()));
    }

    public CoreDictionary getValueAsDictionary() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetValueAsDictionary(getHandle()));
    }

    public CoreDirectionEvent getValueAsDirectionEvent() {
        return CoreDirectionEvent.createCoreDirectionEventFromHandle(nativeGetValueAsDirectionEvent(getHandle()));
    }

    public CoreDirectionManeuver getValueAsDirectionManeuver() {
        return CoreDirectionManeuver.createCoreDirectionManeuverFromHandle(nativeGetValueAsDirectionManeuver(getHandle()));
    }

    public CoreDirectionMessage getValueAsDirectionMessage() {
        return CoreDirectionMessage.createCoreDirectionMessageFromHandle(nativeGetValueAsDirectionMessage(getHandle()));
    }

    public CoreDisplayFilter getValueAsDisplayFilter() {
        return CoreDisplayFilter.createFromHandle(nativeGetValueAsDisplayFilter(getHandle()));
    }

    public CoreDistanceSymbolRange getValueAsDistanceSymbolRange() {
        return CoreDistanceSymbolRange.createCoreDistanceSymbolRangeFromHandle(nativeGetValueAsDistanceSymbolRange(getHandle()));
    }

    public CoreENCDataset getValueAsENCDataset() {
        return CoreENCDataset.createCoreENCDatasetFromHandle(nativeGetValueAsENCDataset(getHandle()));
    }

    public CoreENCFeature getValueAsENCFeature() {
        return CoreENCFeature.createCoreENCFeatureFromHandle(nativeGetValueAsENCFeature(getHandle()));
    }

    /**
     * Goes through CoreEditResult.createFromHandle, which asks native code for the object type
     * first. Traced: type code 1 maps to FEATUREEDITRESULT and yields a CoreFeatureEditResult,
     * code 0 yields a plain CoreEditResult, handle 0 yields null, and code -1 (UNKNOWN) reaches
     * the default branch and throws UnsupportedOperationException.
     */
    public CoreEditResult getValueAsEditResult() {
        return CoreEditResult.createFromHandle(nativeGetValueAsEditResult(getHandle()));
    }

    public CoreElevationSource getValueAsElevationSource() {
        return CoreElevationSource.createFromHandle(nativeGetValueAsElevationSource(getHandle()));
    }

    public CoreFacility getValueAsFacility() {
        return CoreFacility.createCoreFacilityFromHandle(nativeGetValueAsFacility(getHandle()));
    }

    public CoreFeature getValueAsFeature() {
        return CoreFeature.createFromHandle(nativeGetValueAsFeature(getHandle()));
    }

    public CoreFeatureCollectionTable getValueAsFeatureCollectionTable() {
        return CoreFeatureCollectionTable.createCoreFeatureCollectionTableFromHandle(nativeGetValueAsFeatureCollectionTable(getHandle()));
    }

    /**
     * No type lookup, unlike getValueAsEditResult: the handle goes straight to
     * CoreFeatureEditResult's own factory.
     */
    public CoreFeatureEditResult getValueAsFeatureEditResult() {
        return CoreFeatureEditResult.createCoreFeatureEditResultFromHandle(nativeGetValueAsFeatureEditResult(getHandle()));
    }

    public CoreFeatureTable getValueAsFeatureTable() {
        return CoreFeatureTable.createFromHandle(nativeGetValueAsFeatureTable(getHandle()));
    }

    public CoreField getValueAsField() {
        return CoreField.createCoreFieldFromHandle(nativeGetValueAsField(getHandle()));
    }

    public CoreFieldDescription getValueAsFieldDescription() {
        return CoreFieldDescription.createCoreFieldDescriptionFromHandle(nativeGetValueAsFieldDescription(getHandle()));
    }

    public CoreFieldGroup getValueAsFieldGroup() {
        return CoreFieldGroup.createCoreFieldGroupFromHandle(nativeGetValueAsFieldGroup(getHandle()));
    }

    /**
     * Reads a float through nativeGetValueAsFloat32; it is not derived from getValueAsFloat64 on
     * the Java side.
     */
    public float getValueAsFloat32() {
        return nativeGetValueAsFloat32(getHandle());
    }

    public CoreFloorFacility getValueAsFloorFacility() {
        return CoreFloorFacility.createCoreFloorFacilityFromHandle(nativeGetValueAsFloorFacility(getHandle()));
    }

    public CoreFloorLevel getValueAsFloorLevel() {
        return CoreFloorLevel.createCoreFloorLevelFromHandle(nativeGetValueAsFloorLevel(getHandle()));
    }

    public CoreFloorSite getValueAsFloorSite() {
        return CoreFloorSite.createCoreFloorSiteFromHandle(nativeGetValueAsFloorSite(getHandle()));
    }

    public CoreGenerateLayerOption getValueAsGenerateLayerOption() {
        return CoreGenerateLayerOption.createCoreGenerateLayerOptionFromHandle(nativeGetValueAsGenerateLayerOption(getHandle()));
    }

    public CoreGeoPackageFeatureTable getValueAsGeoPackageFeatureTable() {
        return CoreGeoPackageFeatureTable.createCoreGeoPackageFeatureTableFromHandle(nativeGetValueAsGeoPackageFeatureTable(getHandle()));
    }

    public CoreGeoPackageRaster getValueAsGeoPackageRaster() {
        return CoreGeoPackageRaster.createCoreGeoPackageRasterFromHandle(nativeGetValueAsGeoPackageRaster(getHandle()));
    }

    public CoreGeocodeResult getValueAsGeocodeResult() {
        return CoreGeocodeResult.createCoreGeocodeResultFromHandle(nativeGetValueAsGeocodeResult(getHandle()));
    }

    public CoreGeodatabaseDeltaInfo getValueAsGeodatabaseDeltaInfo() {
        return CoreGeodatabaseDeltaInfo.createCoreGeodatabaseDeltaInfoFromHandle(nativeGetValueAsGeodatabaseDeltaInfo(getHandle()));
    }

    public CoreGeographicTransformationStep getValueAsGeographicTransformationStep() {
        return CoreGeographicTransformationStep.createCoreGeographicTransformationStepFromHandle(nativeGetValueAsGeographicTransformationStep(getHandle()));
    }

    public CoreGeometricEffect getValueAsGeometricEffect() {
        return CoreGeometricEffect.createFromHandle(nativeGetValueAsGeometricEffect(getHandle()));
    }

    public CoreGeoprocessingFeatureSet getValueAsGeoprocessingFeatureSet() {
        return CoreGeoprocessingFeatureSet.createCoreGeoprocessingFeatureSetFromHandle(nativeGetValueAsGeoprocessingFeatureSet(getHandle()));
    }

    public CoreGeoprocessingParameter getValueAsGeoprocessingParameter() {
        return CoreGeoprocessingParameter.createFromHandle(nativeGetValueAsGeoprocessingParameter(getHandle()));
    }

    public CoreGeoprocessingParameterInfo getValueAsGeoprocessingParameterInfo() {
        return CoreGeoprocessingParameterInfo.createCoreGeoprocessingParameterInfoFromHandle(nativeGetValueAsGeoprocessingParameterInfo(getHandle()));
    }

    public CoreHorizontalVerticalTransformationStep getValueAsHorizontalVerticalTransformationStep() {
        return CoreHorizontalVerticalTransformationStep.createCoreHorizontalVerticalTransformationStepFromHandle(nativeGetValueAsHorizontalVerticalTransformationStep(getHandle()));
    }

    public CoreIdInfo getValueAsIdInfo() {
        return CoreIdInfo.createFromHandle(nativeGetValueAsIdInfo(getHandle()));
    }

    /**
     * Returns a short, so the value is bounded to -32768..32767 by the type itself.
     */
    public short getValueAsInt16() {
        return nativeGetValueAsInt16(getHandle());
    }

    public CoreLabelDefinition getValueAsLabelDefinition() {
        return CoreLabelDefinition.createCoreLabelDefinitionFromHandle(nativeGetValueAsLabelDefinition(getHandle()));
    }

    public CoreLabelStackSeparator getValueAsLabelStackSeparator() {
        return CoreLabelStackSeparator.createCoreLabelStackSeparatorFromHandle(nativeGetValueAsLabelStackSeparator(getHandle()));
    }

    public CoreLabelingInfo getValueAsLabelingInfo() {
        return CoreLabelingInfo.createCoreLabelingInfoFromHandle(nativeGetValueAsLabelingInfo(getHandle()));
    }

    public CoreLayer getValueAsLayer() {
        // Uses CoreLayer.createFromHandle, the same generic entry named in fromLayer's reverse
        // path, not a create method for one layer class.
        return CoreLayer.createFromHandle(nativeGetValueAsLayer(getHandle()));
    }

    public CoreLegendInfo getValueAsLegendInfo() {
        return CoreLegendInfo.createCoreLegendInfoFromHandle(nativeGetValueAsLegendInfo(getHandle()));
    }

    public CoreLevelOfDetail getValueAsLevelOfDetail() {
        return CoreLevelOfDetail.createCoreLevelOfDetailFromHandle(nativeGetValueAsLevelOfDetail(getHandle()));
    }

    public CoreLicenseInfo getValueAsLicenseInfo() {
        return CoreLicenseInfo.createCoreLicenseInfoFromHandle(nativeGetValueAsLicenseInfo(getHandle()));
    }

    public CoreLocalFeatureEdit getValueAsLocalFeatureEdit() {
        return CoreLocalFeatureEdit.createCoreLocalFeatureEditFromHandle(nativeGetValueAsLocalFeatureEdit(getHandle()));
    }

    public CoreLocation getValueAsLocation() {
        return CoreLocation.createFromHandle(nativeGetValueAsLocation(getHandle()));
    }

    public CoreLocatorAttribute getValueAsLocatorAttribute() {
        return CoreLocatorAttribute.createCoreLocatorAttributeFromHandle(nativeGetValueAsLocatorAttribute(getHandle()));
    }

    public CoreMap getValueAsMap() {
        return CoreMap.createCoreMapFromHandle(nativeGetValueAsMap(getHandle()));
    }

    /**
     * The int from native code is mapped back with CoreMapServiceImageFormat.fromValue, the
     * reverse of the getValue() call in fromMapServiceImageFormat.
     */
    public CoreMapServiceImageFormat getValueAsMapServiceImageFormat() {
        return CoreMapServiceImageFormat.fromValue(nativeGetValueAsMapServiceImageFormat(getHandle()));
    }

    public CoreNMEASatelliteInfo getValueAsNMEASatelliteInfo() {
        return CoreNMEASatelliteInfo.createCoreNMEASatelliteInfoFromHandle(nativeGetValueAsNMEASatelliteInfo(getHandle()));
    }

    public CoreOGCFeatureCollectionInfo getValueAsOGCFeatureCollectionInfo() {
        return CoreOGCFeatureCollectionInfo.createCoreOGCFeatureCollectionInfoFromHandle(nativeGetValueAsOGCFeatureCollectionInfo(getHandle()));
    }

    public CoreOGCFeatureCollectionTable getValueAsOGCFeatureCollectionTable() {
        return CoreOGCFeatureCollectionTable.createCoreOGCFeatureCollectionTableFromHandle(nativeGetValueAsOGCFeatureCollectionTable(getHandle()));
    }

    public CoreOfflineCapability getValueAsOfflineCapability() {
        return CoreOfflineCapability.createCoreOfflineCapabilityFromHandle(nativeGetValueAsOfflineCapability(getHandle()));
    }

    public CoreOfflineMapParametersKey getValueAsOfflineMapParametersKey() {
        return CoreOfflineMapParametersKey.createCoreOfflineMapParametersKeyFromHandle(nativeGetValueAsOfflineMapParametersKey(getHandle()));
    }

    public CoreOfflineMapSyncLayerResult getValueAsOfflineMapSyncLayerResult() {
        return CoreOfflineMapSyncLayerResult.createCoreOfflineMapSyncLayerResultFromHandle(nativeGetValueAsOfflineMapSyncLayerResult(getHandle()));
    }

    public CoreOrderBy getValueAsOrderBy() {
        return CoreOrderBy.createCoreOrderByFromHandle(nativeGetValueAsOrderBy(getHandle()));
    }

    public CorePointBarrier getValueAsPointBarrier() {
        return CorePointBarrier.createCorePointBarrierFromHandle(nativeGetValueAsPointBarrier(getHandle()));
    }

    public CorePolygonBarrier getValueAsPolygonBarrier() {
        return CorePolygonBarrier.createCorePolygonBarrierFromHandle(nativeGetValueAsPolygonBarrier(getHandle()));
    }

    public CorePolylineBarrier getValueAsPolylineBarrier() {
        return CorePolylineBarrier.createCorePolylineBarrierFromHandle(nativeGetValueAsPolylineBarrier(getHandle()));
    }

    public CorePopup getValueAsPopup() {
        return CorePopup.createCorePopupFromHandle(nativeGetValueAsPopup(getHandle()));
    }

    public CorePopupAttachment getValueAsPopupAttachment() {
        return CorePopupAttachment.createCorePopupAttachmentFromHandle(nativeGetValueAsPopupAttachment(getHandle()));
    }

    public CoreScaleRangeDisplayFilter getValueAsScaleRangeDisplayFilter() {
        return CoreScaleRangeDisplayFilter.createCoreScaleRangeDisplayFilterFromHandle(nativeGetValueAsScaleRangeDisplayFilter(getHandle()));
    }

    public CoreScene getValueAsScene() {
        return CoreScene.createCoreSceneFromHandle(nativeGetValueAsScene(getHandle()));
    }

    public CoreServiceAreaFacility getValueAsServiceAreaFacility() {
        return CoreServiceAreaFacility.createCoreServiceAreaFacilityFromHandle(nativeGetValueAsServiceAreaFacility(getHandle()));
    }

    public CoreServiceAreaPolygon getValueAsServiceAreaPolygon() {
        return CoreServiceAreaPolygon.createCoreServiceAreaPolygonFromHandle(nativeGetValueAsServiceAreaPolygon(getHandle()));
    }

    public CoreServiceAreaPolyline getValueAsServiceAreaPolyline() {
        return CoreServiceAreaPolyline.createCoreServiceAreaPolylineFromHandle(nativeGetValueAsServiceAreaPolyline(getHandle()));
    }

    public CoreServiceFeatureTable getValueAsServiceFeatureTable() {
        return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(nativeGetValueAsServiceFeatureTable(getHandle()));
    }

    public CoreServiceVersionInfo getValueAsServiceVersionInfo() {
        return CoreServiceVersionInfo.createCoreServiceVersionInfoFromHandle(nativeGetValueAsServiceVersionInfo(getHandle()));
    }

    public CoreSpatialReference getValueAsSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetValueAsSpatialReference(getHandle()));
    }

    public CoreStatisticDefinition getValueAsStatisticDefinition() {
        return CoreStatisticDefinition.createCoreStatisticDefinitionFromHandle(nativeGetValueAsStatisticDefinition(getHandle()));
    }

    public CoreStop getValueAsStop() {
        return CoreStop.createCoreStopFromHandle(nativeGetValueAsStop(getHandle()));
    }

    public CoreSubtypeSublayer getValueAsSubtypeSublayer() {
        return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetValueAsSubtypeSublayer(getHandle()));
    }

    public CoreSuggestResult getValueAsSuggestResult() {
        return CoreSuggestResult.createCoreSuggestResultFromHandle(nativeGetValueAsSuggestResult(getHandle()));
    }

    public CoreSymbolLayer getValueAsSymbolLayer() {
        return CoreSymbolLayer.createFromHandle(nativeGetValueAsSymbolLayer(getHandle()));
    }

    public CoreSymbolStyle getValueAsSymbolStyle() {
        return CoreSymbolStyle.createFromHandle(nativeGetValueAsSymbolStyle(getHandle()));
    }

    public CoreSymbolStyleSearchResult getValueAsSymbolStyleSearchResult() {
        return CoreSymbolStyleSearchResult.createCoreSymbolStyleSearchResultFromHandle(nativeGetValueAsSymbolStyleSearchResult(getHandle()));
    }

    public CoreSyncLayerOption getValueAsSyncLayerOption() {
        return CoreSyncLayerOption.createCoreSyncLayerOptionFromHandle(nativeGetValueAsSyncLayerOption(getHandle()));
    }

    public CoreSyncLayerResult getValueAsSyncLayerResult() {
        return CoreSyncLayerResult.createCoreSyncLayerResultFromHandle(nativeGetValueAsSyncLayerResult(getHandle()));
    }

    public CoreTileCache getValueAsTileCache() {
        return CoreTileCache.createCoreTileCacheFromHandle(nativeGetValueAsTileCache(getHandle()));
    }

    /**
     * Mapped with CoreTileImageFormat.fromValue, the reverse of the getValue() call in
     * fromTileImageFormat.
     */
    public CoreTileImageFormat getValueAsTileImageFormat() {
        return CoreTileImageFormat.fromValue(nativeGetValueAsTileImageFormat(getHandle()));
    }

    public CoreTokenCredential getValueAsTokenCredential() {
        return CoreTokenCredential.createCoreTokenCredentialFromHandle(nativeGetValueAsTokenCredential(getHandle()));
    }

    public CoreTokenInfo getValueAsTokenInfo() {
        return CoreTokenInfo.createCoreTokenInfoFromHandle(nativeGetValueAsTokenInfo(getHandle()));
    }

    public CoreTrackingStatus getValueAsTrackingStatus() {
        return CoreTrackingStatus.createCoreTrackingStatusFromHandle(nativeGetValueAsTrackingStatus(getHandle()));
    }

    public CoreTransportationNetworkDataset getValueAsTransportationNetworkDataset() {
        return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetValueAsTransportationNetworkDataset(getHandle()));
    }

    public CoreTravelMode getValueAsTravelMode() {
        return CoreTravelMode.createCoreTravelModeFromHandle(nativeGetValueAsTravelMode(getHandle()));
    }

    public CoreUniqueValue getValueAsUniqueValue() {
        return CoreUniqueValue.createCoreUniqueValueFromHandle(nativeGetValueAsUniqueValue(getHandle()));
    }

    public CoreUtilityAssetType getValueAsUtilityAssetType() {
        return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetValueAsUtilityAssetType(getHandle()));
    }

    public CoreUtilityCategory getValueAsUtilityCategory() {
        return CoreUtilityCategory.createCoreUtilityCategoryFromHandle(nativeGetValueAsUtilityCategory(getHandle()));
    }

    public CoreUtilityElement getValueAsUtilityElement() {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeGetValueAsUtilityElement(getHandle()));
    }

    public CoreUtilityNetwork getValueAsUtilityNetwork() {
        return CoreUtilityNetwork.createCoreUtilityNetworkFromHandle(nativeGetValueAsUtilityNetwork(getHandle()));
    }

    public CoreUtilityPropagator getValueAsUtilityPropagator() {
        return CoreUtilityPropagator.createCoreUtilityPropagatorFromHandle(nativeGetValueAsUtilityPropagator(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // A fallback for elements that were never closed. It runs the same disposeInner, so an
        // element that was already closed does nothing here.
        try {
            disposeInner();
        } catch (Exception e) {
            // An Exception is caught and logged to standard error with its message and stack
            // trace; an Error is not caught and still propagates once the finally block has run.
            System.err.println("Error - exception thrown in finalizer of CoreElement.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Placed in finally, so Object.finalize runs whether or not disposal threw.
            super.finalize();
        }
    }

    @Override
    public void close() {
        // The Closeable entry point, so an element can sit in try-with-resources and be released
        // when the block exits.
        dispose();
    }

    /**
     * Same effect as close. Calling either one again, or both, has no further effect, because
     * disposeInner acts only the first time.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // A 0 handle, for example one left by a nativeCreate that returned 0, skips
            // nativeDestroy, but the disposed flag stays set.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // With the handle zeroed, getHandle returns 0, so instance methods called after
            // disposal pass 0 to native code, and fromX factories given this element pass 0 as
            // well.
            mHandle = 0;
        }
    }

    /**
     * Returns the handle of a newly allocated element. The public constructor is its only caller.
     */
    private static native long nativeCreate();
    /**
     * Handle-taking factory natives receive 0 for a null wrapper, as the Java factories decide,
     * and return an element handle that createCoreElementFromHandle adopts.
     */
    private static native long nativeFromAnalysis(long analysis);
    private static native long nativeFromAnalysisOverlay(long analysisOverlay);
    private static native long nativeFromAnnotationSublayer(long annotationSublayer);
    private static native long nativeFromArcGISCredential(long arcGISCredential);
    private static native long nativeFromArcGISFeatureTable(long arcGISFeatureTable);
    private static native long nativeFromArcGISSublayer(long arcGISSublayer);
    private static native long nativeFromArcGISTokenInfo(long arcGISTokenInfo);
    private static native long nativeFromArcadeEvaluationResult(long arcadeEvaluationResult);
    private static native long nativeFromArray(long array);
    private static native long nativeFromAttachment(long attachment);
    private static native long nativeFromAttributeParameterValue(long attributeParameterValue);
    private static native long nativeFromBookmark(long bookmark);
    /**
     * Primitive-taking natives receive the value itself, and no handle is involved on input.
     */
    private static native long nativeFromBool(boolean value);
    private static native long nativeFromClassBreak(long classBreak);
    private static native long nativeFromClientResponse(long clientResponse);
    private static native long nativeFromClosestFacilityParameters(long closestFacilityParameters);
    private static native long nativeFromClosestFacilityResult(long closestFacilityResult);
    private static native long nativeFromClosestFacilityRoute(long closestFacilityRoute);
    private static native long nativeFromCodedValue(long codedValue);
    private static native long nativeFromCodedValueDescription(long codedValueDescription);
    private static native long nativeFromContingency(long contingency);
    private static native long nativeFromContingencyConstraintViolation(long contingencyConstraintViolation);
    private static native long nativeFromContingentValue(long contingentValue);
    private static native long nativeFromCostAttribute(long costAttribute);
    private static native long nativeFromDatumTransformation(long datumTransformation);
    /**
     * The parameter is named text here too, though it carries a dictionary handle.
     */
    private static native long nativeFromDictionary(long text);
    private static native long nativeFromDictionarySymbolStyleConfiguration(long dictionarySymbolStyleConfiguration);
    private static native long nativeFromDirectionEvent(long directionEvent);
    private static native long nativeFromDirectionManeuver(long directionManeuver);
    private static native long nativeFromDirectionMessage(long directionMessage);
    private static native long nativeFromDisplayFilter(long displayFilter);
    private static native long nativeFromDistanceSymbolRange(long distanceSymbolRange);
    private static native long nativeFromDomain(long domain);
    private static native long nativeFromDownloadPreplannedOfflineMapParameters(long downloadPreplannedOfflineMapParameters);
    private static native long nativeFromENCDataset(long encDataset);
    private static native long nativeFromENCFeature(long encFeature);
    private static native long nativeFromEditResult(long editResult);
    private static native long nativeFromElevationSource(long elevationSource);
    private static native long nativeFromError(long text);
    private static native long nativeFromEstimateTileCacheSizeResult(long estimateTileCacheSizeResult);
    private static native long nativeFromExportTileCacheParameters(long exportTileCacheParameters);
    private static native long nativeFromExportVectorTilesParameters(long exportVectorTilesParameters);
    private static native long nativeFromExtensionLicense(long extensionLicense);
    private static native long nativeFromFacility(long facility);
    private static native long nativeFromFeature(long feature);
    private static native long nativeFromFeatureCollectionTable(long featureCollectionTable);
    private static native long nativeFromFeatureEditResult(long featureEditResult);
    private static native long nativeFromFeatureQueryResult(long featureQueryResult);
    private static native long nativeFromFeatureSubtype(long featureSubtype);
    private static native long nativeFromFeatureTable(long featureTable);
    private static native long nativeFromFeatureTemplate(long featureTemplate);
    private static native long nativeFromFeatureType(long featureType);
    private static native long nativeFromField(long field);
    private static native long nativeFromFieldDescription(long fieldDescription);
    private static native long nativeFromFieldGroup(long fieldGroup);
    /**
     * Float and double have separate entries, so native code receives the width the caller chose.
     */
    private static native long nativeFromFloat32(float value);
    private static native long nativeFromFloat64(double value);
    private static native long nativeFromFloorFacility(long floorFacility);
    private static native long nativeFromFloorLevel(long floorLevel);
    private static native long nativeFromFloorSite(long floorSite);
    private static native long nativeFromGenerateGeodatabaseParameters(long generateGeodatabaseParameters);
    private static native long nativeFromGenerateLayerOption(long generateLayerOption);
    private static native long nativeFromGenerateOfflineMapParameterOverrides(long generateOfflineMapParameterOverrides);
    private static native long nativeFromGenerateOfflineMapParameters(long generateOfflineMapParameters);
    private static native long nativeFromGeoPackageFeatureTable(long geoPackageFeatureTable);
    private static native long nativeFromGeoPackageRaster(long geoPackageRaster);
    private static native long nativeFromGeocodeResult(long geocodeResult);
    private static native long nativeFromGeodatabase(long geodatabase);
    private static native long nativeFromGeodatabaseDeltaInfo(long geodatabaseDeltaInfo);
    private static native long nativeFromGeodatabaseFeatureTable(long geodatabaseFeatureTable);
    private static native long nativeFromGeographicTransformationStep(long geographicTransformationStep);
    private static native long nativeFromGeometricEffect(long geometricEffect);
    private static native long nativeFromGeometry(long geometry);
    private static native long nativeFromGeoprocessingFeatureSet(long geoprocessingFeatureSet);
    private static native long nativeFromGeoprocessingParameter(long geoprocessingParameter);
    private static native long nativeFromGeoprocessingParameterInfo(long geoprocessingParameterInfo);
    private static native long nativeFromGeoprocessingParameters(long geoprocessingParameters);
    private static native long nativeFromGeotrigger(long geotrigger);
    private static native long nativeFromGraphic(long graphic);
    private static native long nativeFromGraphicsOverlay(long graphicsOverlay);
    private static native long nativeFromHorizontalVerticalTransformationStep(long horizontalVerticalTransformationStep);
    private static native long nativeFromIdInfo(long idInfo);
    private static native long nativeFromIdentifyGraphicsOverlayResult(long identifyGraphicsOverlayResult);
    private static native long nativeFromIdentifyLayerResult(long identifyLayerResult);
    private static native long nativeFromImageFrame(long imageFrame);
    private static native long nativeFromImageOverlay(long imageOverlay);
    private static native long nativeFromIncident(long incident);
    /**
     * Three integer widths, short, int and long, each have their own native entry.
     */
    private static native long nativeFromInt16(short value);
    private static native long nativeFromInt32(int value);
    private static native long nativeFromInt64(long value);
    private static native long nativeFromItemResourceCache(long itemResourceCache);
    private static native long nativeFromJob(long job);
    private static native long nativeFromJobMessage(long jobMessage);
    private static native long nativeFromKMLGeometry(long kmlGeometry);
    private static native long nativeFromKMLNode(long kmlNode);
    private static native long nativeFromLabelDefinition(long labelDefinition);
    private static native long nativeFromLabelStackSeparator(long labelStackSeparator);
    private static native long nativeFromLabelingInfo(long labelingInfo);
    private static native long nativeFromLayer(long layer);
    private static native long nativeFromLegendInfo(long legendInfo);
    private static native long nativeFromLevelOfDetail(long levelOfDetail);
    private static native long nativeFromLicenseInfo(long licenseInfo);
    private static native long nativeFromLocalFeatureEdit(long localFeatureEdit);
    private static native long nativeFromLocation(long location);
    private static native long nativeFromLocatorAttribute(long locatorAttribute);
    private static native long nativeFromMap(long map);
    /**
     * Enum-based factories cross JNI as int codes from getValue, not as handles.
     */
    private static native long nativeFromMapServiceImageFormat(int mapServiceImageFormat);
    private static native long nativeFromNMEASatelliteInfo(long nmeaSatelliteInfo);
    private static native long nativeFromOAuthUserCredential(long oAuthUserCredential);
    private static native long nativeFromOAuthUserTokenInfo(long oAuthUserTokenInfo);
    private static native long nativeFromOGCFeatureCollectionInfo(long ogcFeatureCollectionInfo);
    private static native long nativeFromOGCFeatureCollectionTable(long ogcFeatureCollectionTable);
    private static native long nativeFromOfflineCapability(long offlineCapability);
    private static native long nativeFromOfflineMapCapabilities(long offlineMapCapabilities);
    private static native long nativeFromOfflineMapParametersKey(long offlineMapParametersKey);
    private static native long nativeFromOfflineMapSyncLayerResult(long offlineMapSyncLayerResult);
    private static native long nativeFromOfflineMapSyncParameters(long offlineMapSyncParameters);
    private static native long nativeFromOfflineMapUpdatesInfo(long offlineMapUpdatesInfo);
    private static native long nativeFromOrderBy(long orderBy);
    private static native long nativeFromPointBarrier(long pointBarrier);
    private static native long nativeFromPolygonBarrier(long polygonBarrier);
    private static native long nativeFromPolylineBarrier(long polylineBarrier);
    private static native long nativeFromPopup(long popup);
    private static native long nativeFromPopupAttachment(long popupAttachment);
    private static native long nativeFromPopupElement(long popupElement);
    private static native long nativeFromPopupExpression(long popupExpression);
    private static native long nativeFromPopupExpressionEvaluation(long popupExpressionEvaluation);
    private static native long nativeFromPopupField(long popupField);
    private static native long nativeFromPopupMedia(long popupMedia);
    private static native long nativeFromPopupRelatedFeaturesSortOrder(long popupRelatedFeaturesSortOrder);
    private static native long nativeFromPortalItem(long portalItem);
    private static native long nativeFromPreplannedMapArea(long preplannedMapArea);
    private static native long nativeFromQueryParameters(long queryParameters);
    private static native long nativeFromRasterCell(long rasterCell);
    private static native long nativeFromRelatedFeatureQueryResult(long relatedFeatureQueryResult);
    private static native long nativeFromRelationshipConstraintViolation(int relationshipConstraintViolationType);
    private static native long nativeFromRelationshipInfo(long relationshipInfo);
    private static native long nativeFromRenderingRuleInfo(long renderingRuleInfo);
    private static native long nativeFromRequestAttachment(long requestAttachment);
    private static native long nativeFromRestrictionAttribute(long restrictionAttribute);
    private static native long nativeFromRoute(long route);
    private static native long nativeFromRouteParameters(long routeParameters);
    private static native long nativeFromRouteResult(long routeResult);
    private static native long nativeFromScaleRangeDisplayFilter(long scaleRangeDisplayFilter);
    private static native long nativeFromScene(long scene);
    private static native long nativeFromServiceAreaFacility(long serviceAreaFacility);
    private static native long nativeFromServiceAreaParameters(long serviceAreaParameters);
    private static native long nativeFromServiceAreaPolygon(long serviceAreaPolygon);
    private static native long nativeFromServiceAreaPolyline(long serviceAreaPolyline);
    private static native long nativeFromServiceAreaResult(long serviceAreaResult);
    private static native long nativeFromServiceFeatureTable(long serviceFeatureTable);
    private static native long nativeFromServiceGeodatabase(long serviceGeodatabase);
    private static native long nativeFromSpatialReference(long spatialReference);
    private static native long nativeFromStatisticDefinition(long statisticDefinition);
    private static native long nativeFromStatisticRecord(long statisticRecord);
    private static native long nativeFromStatisticsQueryParameters(long statisticsQueryParameters);
    private static native long nativeFromStatisticsQueryResult(long statisticsQueryResult);
    private static native long nativeFromStop(long stop);
    /**
     * The only factory native that takes a Java String; the JNI layer receives the String object
     * itself.
     */
    private static native long nativeFromString(String resourceString);
    private static native long nativeFromSubtypeSublayer(long subtypeSublayer);
    private static native long nativeFromSuggestResult(long suggestResult);
    private static native long nativeFromSymbol(long symbol);
    private static native long nativeFromSymbolLayer(long symbolLayer);
    private static native long nativeFromSymbolStyle(long symbolStyle);
    private static native long nativeFromSymbolStyleSearchParameters(long symbolStyleSearchParameters);
    private static native long nativeFromSymbolStyleSearchResult(long symbolStyleSearchResult);
    private static native long nativeFromSyncGeodatabaseParameters(long syncGeodatabaseParameters);
    private static native long nativeFromSyncLayerOption(long syncLayerOption);
    private static native long nativeFromSyncLayerResult(long syncLayerResult);
    private static native long nativeFromTileCache(long tileCache);
    private static native long nativeFromTileImageFormat(int tileImageFormat);
    private static native long nativeFromTokenInfo(long tokenInfo);
    private static native long nativeFromTrackingStatus(long trackingStatus);
    private static native long nativeFromTransportationNetworkDataset(long transportationNetworkDataset);
    private static native long nativeFromTravelMode(long travelMode);
    private static native long nativeFromUniqueValue(long uniqueValue);
    private static native long nativeFromUtilityAssetType(long utilityAssetType);
    private static native long nativeFromUtilityCategory(long utilityCategory);
    private static native long nativeFromUtilityElement(long utilityElement);
    private static native long nativeFromUtilityNetwork(long utilityNetwork);
    private static native long nativeFromUtilityPropagator(long utilityPropagator);
    private static native long nativeFromUtilityTraceFunction(long utilityTraceFunction);
    private static native long nativeFromUtilityTraceFunctionBarrier(long utilityTraceFunctionBarrier);
    private static native long nativeFromUtilityTraceResultType(int utilityTraceResultType);
    private static native long nativeFromVector(long text);
    private static native long nativeFromVectorMarkerSymbolElement(long vectorMarkerSymbolElement);
    private static native long nativeFromVectorTileCache(long vectorTileCache);
    private static native long nativeFromWFSFeatureTable(long wfsFeatureTable);
    private static native long nativeFromWFSLayerInfo(long wfsLayerInfo);
    private static native long nativeFromWMSFeature(long wmsFeature);
    private static native long nativeFromWMSLayerInfo(long wmsLayerInfo);
    private static native long nativeFromWMSSublayer(long wmsSublayer);
    private static native long nativeFromWMTSLayerInfo(long wmtsLayerInfo);
    private static native long nativeFromWMTSTileMatrix(long wmtsTileMatrix);
    private static native long nativeFromWMTSTileMatrixSet(long wmtsTileMatrixSet);
    private static native long nativeFromWifiReading(long wifiReading);
    /**
     * Text readers return byte arrays, which the Java side decodes as UTF-8.
     */
    private static native byte[] nativeGetCoreAtmosphereEffect(long handle);
    private static native byte[] nativeGetCoreCameraController(long handle);
    private static native byte[] nativeGetCoreColor(long handle);
    /**
     * The numeric case among the getCoreX natives, returning a double directly.
     */
    private static native double nativeGetCoreDateTime(long handle);
    private static native byte[] nativeGetCoreLightingMode(long handle);
    private static native byte[] nativeGetCoreScene(long handle);
    private static native byte[] nativeGetCoreSpaceEffect(long handle);
    private static native byte[] nativeGetCoreTask(long handle);
    /**
     * No-argument natives: no handle goes in, and only a handle comes out for getFromX to adopt.
     */
    private static native long nativeGetFromClosestFacilityParameters();
    private static native long nativeGetFromClosestFacilityResult();
    private static native long nativeGetFromDomain();
    private static native long nativeGetFromGeoPackageRaster();
    private static native long nativeGetFromKMLNode();
    private static native long nativeGetFromLabelStackSeparator();
    private static native long nativeGetFromPopup();
    private static native long nativeGetFromPopupField();
    private static native long nativeGetFromPopupMedia();
    private static native long nativeGetFromPopupRelatedFeaturesSortOrder();
    private static native long nativeGetFromPortalItem();
    private static native long nativeGetFromSymbolStyleSearchParameters();
    private static native long nativeGetFromSymbolStyleSearchResult();
    /**
     * Wrapper readers return a raw handle for the target type's factory to adopt.
     */
    private static native long nativeGetValueAsArcGISTokenInfo(long handle);
    private static native long nativeGetValueAsArcadeEvaluationResult(long handle);
    private static native long nativeGetValueAsArray(long handle);
    private static native long nativeGetValueAsAttachment(long handle);
    /**
     * Primitive readers return Java primitives directly, with no wrapping step.
     */
    private static native boolean nativeGetValueAsBool(long handle);
    private static native byte[] nativeGetValueAsBuffer(long handle);
    private static native long nativeGetValueAsClassBreak(long handle);
    private static native long nativeGetValueAsClientResponse(long handle);
    private static native long nativeGetValueAsClosestFacilityParameters(long handle);
    private static native long nativeGetValueAsClosestFacilityResult(long handle);
    private static native long nativeGetValueAsContingency(long handle);
    private static native long nativeGetValueAsContingencyConstraintViolation(long handle);
    private static native long nativeGetValueAsContingentValue(long handle);
    private static native long nativeGetValueAsCostAttribute(long handle);
    private static native long nativeGetValueAsDateTime(long handle);
    private static native long nativeGetValueAsDatumTransformation(long handle);
    private static native long nativeGetValueAsDictionarySymbolStyleConfiguration(long handle);
    private static native long nativeGetValueAsDomain(long handle);
    private static native long nativeGetValueAsDownloadPreplannedOfflineMapParameters(long handle);
    private static native long nativeGetValueAsExportTileCacheParameters(long handle);
    private static native long nativeGetValueAsExportVectorTilesParameters(long handle);
    private static native long nativeGetValueAsFeatureQueryResult(long handle);
    private static native double nativeGetValueAsFloat64(long handle);
    private static native long nativeGetValueAsGenerateGeodatabaseParameters(long handle);
    private static native long nativeGetValueAsGenerateOfflineMapParameterOverrides(long handle);
    private static native long nativeGetValueAsGenerateOfflineMapParameters(long handle);
    private static native long nativeGetValueAsGeodatabase(long handle);
    private static native long nativeGetValueAsGeodatabaseFeatureTable(long handle);
    private static native long nativeGetValueAsGeometry(long handle);
    private static native long nativeGetValueAsGeoprocessingParameters(long handle);
    private static native long nativeGetValueAsIdentifyGraphicsOverlayResult(long handle);
    private static native long nativeGetValueAsIdentifyLayerResult(long handle);
    private static native long nativeGetValueAsImage(long handle);
    private static native long nativeGetValueAsImageOverlay(long handle);
    private static native long nativeGetValueAsGraphic(long handle);
    private static native long nativeGetValueAsGraphicsOverlay(long handle);
    private static native long nativeGetValueAsIncident(long handle);
    private static native long nativeGetValueAsInt64(long handle);
    private static native long nativeGetValueAsItemResourceCache(long handle);
    private static native long nativeGetValueAsJob(long handle);
    private static native long nativeGetValueAsJobMessage(long handle);
    private static native long nativeGetValueAsKMLGeometry(long handle);
    private static native long nativeGetValueAsKMLNode(long handle);
    private static native long nativeGetValueAsLocalFeatureEditsResult(long handle);
    private static native long nativeGetValueAsOAuthUserCredential(long handle);
    private static native long nativeGetValueAsOAuthUserTokenInfo(long handle);
    private static native long nativeGetValueAsOfflineMapCapabilities(long handle);
    private static native long nativeGetValueAsOfflineMapSyncParameters(long handle);
    private static native long nativeGetValueAsOfflineMapUpdatesInfo(long handle);
    private static native long nativeGetValueAsPopupElement(long handle);
    private static native long nativeGetValueAsPopupExpression(long handle);
    private static native long nativeGetValueAsPopupExpressionEvaluation(long handle);
    private static native long nativeGetValueAsPopupField(long handle);
    private static native long nativeGetValueAsPopupMedia(long handle);
    private static native long nativeGetValueAsPopupRelatedFeaturesSortOrder(long handle);
    private static native long nativeGetValueAsPortal(long handle);
    private static native long nativeGetValueAsPortalItem(long handle);
    private static native long nativeGetValueAsPreplannedMapArea(long handle);
    private static native long nativeGetValueAsQueryParameters(long handle);
    private static native long nativeGetValueAsRasterCell(long handle);
    private static native long nativeGetValueAsRelatedFeatureQueryResult(long handle);
    /**
     * Enum readers return an int code, which the Java method maps with fromValue.
     */
    private static native int nativeGetValueAsRelationshipConstraintViolation(long handle);
    private static native long nativeGetValueAsRelationshipInfo(long handle);
    private static native long nativeGetValueAsRenderingRuleInfo(long handle);
    private static native long nativeGetValueAsRequestAttachment(long handle);
    private static native long nativeGetValueAsRestrictionAttribute(long handle);
    private static native long nativeGetValueAsRoute(long handle);
    private static native long nativeGetValueAsRouteParameters(long handle);
    private static native long nativeGetValueAsRouteResult(long handle);
    private static native long nativeGetValueAsServiceAreaParameters(long handle);
    private static native long nativeGetValueAsServiceAreaResult(long handle);
    private static native long nativeGetValueAsStatisticsQueryResult(long handle);
    /**
     * String reader returning bytes, which getValueAsString decodes.
     */
    private static native byte[] nativeGetValueAsString(long handle);
    private static native long nativeGetValueAsSymbol(long handle);
    private static native long nativeGetValueAsSymbolStyleSearchParameters(long handle);
    private static native long nativeGetValueAsSyncGeodatabaseParameters(long handle);
    /**
     * Same Java return type as nativeGetValueAsInt64; the two are told apart only by which native
     * entry is called.
     */
    private static native long nativeGetValueAsUInt64(long handle);
    private static native long nativeGetValueAsUtilityTraceResult(long handle);
    private static native int nativeGetValueAsUtilityTraceResultType(long handle);
    private static native long nativeGetValueAsVectorMarkerSymbolElement(long handle);
    private static native long nativeGetValueAsVectorTileCache(long handle);
    private static native long nativeGetValueAsWFSFeatureTable(long handle);
    private static native long nativeGetValueAsWFSLayerInfo(long handle);
    private static native long nativeGetValueAsWMSFeature(long handle);
    private static native long nativeGetValueAsWMSLayerInfo(long handle);
    private static native long nativeGetValueAsWMSSublayer(long handle);
    private static native long nativeGetValueAsWMTSLayerInfo(long handle);
    private static native long nativeGetValueAsWMTSTileMatrix(long handle);
    private static native long nativeGetValueAsWMTSTileMatrixSet(long handle);
    private static native long nativeGetValueAsWifiReading(long handle);
    /**
     * Both this reader and the type query return plain ints; getType maps the second through
     * CoreElementType.fromValue.
     */
    private static native int nativeGetValueAsInt32(long handle);
    private static native int nativeGetType(long handle);
    /**
     * Factory natives for color, date-time and token credential. They are declared after the
     * reader natives but used the same way as the earlier nativeFromX entries.
     */
    private static native long nativeFromColor(long color);
    private static native long nativeFromDateTime(long dateTime);
    private static native long nativeFromTokenCredential(long tokenCredential);
    private static native long nativeGetValueAsAnalysis(long handle);
    private static native long nativeGetValueAsAnalysisOverlay(long handle);
    private static native long nativeGetValueAsAnnotationSublayer(long handle);
    private static native long nativeGetValueAsArcGISCredential(long handle);
    private static native long nativeGetValueAsArcGISFeatureTable(long handle);
    private static native long nativeGetValueAsArcGISSublayer(long handle);
    private static native long nativeGetValueAsBookmark(long handle);
    private static native long nativeGetValueAsClosestFacilityRoute(long handle);
    private static native long nativeGetValueAsCodedValue(long handle);
    private static native long nativeGetValueAsCodedValueDescription(long handle);
    private static native long nativeGetValueAsColor(long handle);
    private static native long nativeGetValueAsDictionary(long handle);
    private static native long nativeGetValueAsDirectionEvent(long handle);
    private static native long nativeGetValueAsDirectionManeuver(long handle);
    private static native long nativeGetValueAsDirectionMessage(long handle);
    private static native long nativeGetValueAsDisplayFilter(long handle);
    private static native long nativeGetValueAsDistanceSymbolRange(long handle);
    private static native long nativeGetValueAsENCDataset(long handle);
    private static native long nativeGetValueAsENCFeature(long handle);
    private static native long nativeGetValueAsEditResult(long handle);
    private static native long nativeGetValueAsElevationSource(long handle);
    private static native long nativeGetValueAsFacility(long handle);
    private static native long nativeGetValueAsFeature(long handle);
    private static native long nativeGetValueAsFeatureCollectionTable(long handle);
    private static native long nativeGetValueAsFeatureEditResult(long handle);
    private static native long nativeGetValueAsFeatureTable(long handle);
    private static native long nativeGetValueAsField(long handle);
    private static native long nativeGetValueAsFieldDescription(long handle);
    private static native long nativeGetValueAsFieldGroup(long handle);
    /**
     * Float reader, kept separate from the double reader, nativeGetValueAsFloat64.
     */
    private static native float nativeGetValueAsFloat32(long handle);
    private static native long nativeGetValueAsFloorFacility(long handle);
    private static native long nativeGetValueAsFloorLevel(long handle);
    private static native long nativeGetValueAsFloorSite(long handle);
    private static native long nativeGetValueAsGenerateLayerOption(long handle);
    private static native long nativeGetValueAsGeoPackageFeatureTable(long handle);
    private static native long nativeGetValueAsGeoPackageRaster(long handle);
    private static native long nativeGetValueAsGeocodeResult(long handle);
    private static native long nativeGetValueAsGeodatabaseDeltaInfo(long handle);
    private static native long nativeGetValueAsGeographicTransformationStep(long handle);
    private static native long nativeGetValueAsGeometricEffect(long handle);
    private static native long nativeGetValueAsGeoprocessingFeatureSet(long handle);
    private static native long nativeGetValueAsGeoprocessingParameter(long handle);
    private static native long nativeGetValueAsGeoprocessingParameterInfo(long handle);
    private static native long nativeGetValueAsHorizontalVerticalTransformationStep(long handle);
    private static native long nativeGetValueAsIdInfo(long handle);
    /**
     * Short reader, returning the 16-bit value as a Java short.
     */
    private static native short nativeGetValueAsInt16(long handle);
    private static native long nativeGetValueAsLabelDefinition(long handle);
    private static native long nativeGetValueAsLabelStackSeparator(long handle);
    private static native long nativeGetValueAsLabelingInfo(long handle);
    private static native long nativeGetValueAsLayer(long handle);
    private static native long nativeGetValueAsLegendInfo(long handle);
    private static native long nativeGetValueAsLevelOfDetail(long handle);
    private static native long nativeGetValueAsLicenseInfo(long handle);
    private static native long nativeGetValueAsLocalFeatureEdit(long handle);
    private static native long nativeGetValueAsLocation(long handle);
    private static native long nativeGetValueAsLocatorAttribute(long handle);
    private static native long nativeGetValueAsMap(long handle);
    private static native int nativeGetValueAsMapServiceImageFormat(long handle);
    private static native long nativeGetValueAsNMEASatelliteInfo(long handle);
    private static native long nativeGetValueAsOGCFeatureCollectionInfo(long handle);
    private static native long nativeGetValueAsOGCFeatureCollectionTable(long handle);
    private static native long nativeGetValueAsOfflineCapability(long handle);
    private static native long nativeGetValueAsOfflineMapParametersKey(long handle);
    private static native long nativeGetValueAsOfflineMapSyncLayerResult(long handle);
    private static native long nativeGetValueAsOrderBy(long handle);
    private static native long nativeGetValueAsPointBarrier(long handle);
    private static native long nativeGetValueAsPolygonBarrier(long handle);
    private static native long nativeGetValueAsPolylineBarrier(long handle);
    private static native long nativeGetValueAsPopup(long handle);
    private static native long nativeGetValueAsPopupAttachment(long handle);
    private static native long nativeGetValueAsScaleRangeDisplayFilter(long handle);
    private static native long nativeGetValueAsScene(long handle);
    private static native long nativeGetValueAsServiceAreaFacility(long handle);
    private static native long nativeGetValueAsServiceAreaPolygon(long handle);
    private static native long nativeGetValueAsServiceAreaPolyline(long handle);
    private static native long nativeGetValueAsServiceFeatureTable(long handle);
    private static native long nativeGetValueAsServiceVersionInfo(long handle);
    private static native long nativeGetValueAsSpatialReference(long handle);
    private static native long nativeGetValueAsStatisticDefinition(long handle);
    private static native long nativeGetValueAsStop(long handle);
    private static native long nativeGetValueAsSubtypeSublayer(long handle);
    private static native long nativeGetValueAsSuggestResult(long handle);
    private static native long nativeGetValueAsSymbolLayer(long handle);
    private static native long nativeGetValueAsSymbolStyle(long handle);
    private static native long nativeGetValueAsSymbolStyleSearchResult(long handle);
    private static native long nativeGetValueAsSyncLayerOption(long handle);
    private static native long nativeGetValueAsSyncLayerResult(long handle);
    private static native long nativeGetValueAsTileCache(long handle);
    private static native int nativeGetValueAsTileImageFormat(long handle);
    private static native long nativeGetValueAsTokenCredential(long handle);
    private static native long nativeGetValueAsTokenInfo(long handle);
    private static native long nativeGetValueAsTrackingStatus(long handle);
    private static native long nativeGetValueAsTransportationNetworkDataset(long handle);
    private static native long nativeGetValueAsTravelMode(long handle);
    private static native long nativeGetValueAsUniqueValue(long handle);
    private static native long nativeGetValueAsUtilityAssetType(long handle);
    private static native long nativeGetValueAsUtilityCategory(long handle);
    private static native long nativeGetValueAsUtilityElement(long handle);
    private static native long nativeGetValueAsUtilityNetwork(long handle);
    private static native long nativeGetValueAsUtilityPropagator(long handle);
    /**
     * Called in this class from createCoreElementFromHandle, to release the constructor's
     * throwaway allocation, and from disposeInner. Being protected, it can also be reached by
     * package code outside the class.
     */
    protected static native void nativeDestroy(long handle);
}

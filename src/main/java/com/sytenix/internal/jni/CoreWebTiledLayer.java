package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreWebTiledLayer extends CoreServiceImageTiledLayer implements CoreInstanceId  {
  /**
   * A zero handle yields null. Otherwise the new wrapper adopts the given handle.
   */
  public static CoreWebTiledLayer createCoreWebTiledLayerFromHandle(long handle) {
    CoreWebTiledLayer result = null;
    if (handle != 0) {
      result = new CoreWebTiledLayer();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  /**
   * Leaves the handle unset so the factory can assign an existing native handle.
   */
  protected CoreWebTiledLayer() {
  }

  public CoreWebTiledLayer(String templateUri, CoreVector subDomains) {
    // A null subDomains is passed to native code as handle 0.
    mHandle = nativeCreateWithSubDomains(templateUri, subDomains != null ? subDomains.getHandle() : 0);
  }

  /**
   * Creates an instance of WebTiledLayer.
   * @param templateUri Template URI.
   * @param tileInfo Returns information about the layer's tiling scheme.
   * @param extent Returns the full extent of the layer.
   */
  public CoreWebTiledLayer(String templateUri, CoreTileInfo tileInfo, CoreEnvelope extent) {
    // A null tileInfo or extent is passed to native code as handle 0.
    mHandle = nativeCreateWithTileInfo(templateUri, tileInfo != null ? tileInfo.getHandle() : 0, extent != null ? extent.getHandle() : 0);
  }

  public CoreWebTiledLayer(String templateUri, CoreVector subDomains, CoreTileInfo tileInfo, CoreEnvelope extent) {
    // Each null argument among subDomains, tileInfo and extent becomes handle 0, independently of
    // the others.
    mHandle = nativeCreateWithTileInfoAndSubDomains(templateUri, subDomains != null ? subDomains.getHandle() : 0, tileInfo != null ? tileInfo.getHandle() : 0, extent != null ? extent.getHandle() : 0);
  }

  /**
   * Creates an instance of WebTiledLayer with a web tiled layer URL.
   * @param templateUri Template URI.
   */
  public CoreWebTiledLayer(String templateUri) {
    mHandle = nativeCreateWithURI(templateUri);
  }

  public CoreArray getSubDomains() {
    // Each call asks native code again and wraps the returned handle.
    return CoreArray.createFromHandle(nativeGetSubDomains(getHandle()));
  }

  /**
   * Returns the template URI
   * @return Template URI.
   */
  public String getTemplateURI() {
    byte[] rawString = nativeGetTemplateURI(getHandle());
    // The template URI comes back as UTF-8 bytes; a null array stays null.
    return rawString != null ? new String(rawString, StandardCharsets.UTF_8): null;
  }

  /**
   * Creates a web tile layer with sub domains from a template URI
   * @param templateUri Template URI.
   * @param subDomainsHandle Handle to the instance of array of sub domains, used to replace {subDomain} token in layer URL.
   * @return The newly created WebTiledLayer.
   */
  private static native long nativeCreateWithSubDomains(String templateUri, long subDomainsHandle);
  /**
   * Creates a web tile layer with a tile info from a template URI
   * @param templateUri Template URI.
   * @param tileInfoHandle Handle to the instance of TileInfo.
   * @param extentHandle Handle to the instance of extent.
   * @return The newly created WebTiledLayer.
   */
  private static native long nativeCreateWithTileInfo(String templateUri, long tileInfoHandle, long extentHandle);
  /**
   * Creates a web tile layer with sub domains and a tile info from a template URI
   * @param templateUri Template URI.
   * @param subDomainsHandle Handle to the instance of array of sub domains, used to replace {subDomain} token in layer URL.
   * @param tileInfoHandle Handle to the instance of TileInfo.
   * @param extentHandle  Handle to the instance of extent.
   * @return The newly created WebTiledLayer.
   */
  private static native long nativeCreateWithTileInfoAndSubDomains(String templateUri, long subDomainsHandle, long tileInfoHandle, long extentHandle);
  /**
   * Creates a web tile layer from a template URI
   * @param templateUri Template URI.
   * @return The newly created WebTiledLayer.
   */
  private static native long nativeCreateWithURI(String templateUri);

  /**
   * Gets the list of sub domains used in the layer URL.
   * @return List of sub domains used in the layer URL.
   */
  private static native long nativeGetSubDomains(long handle);

  /**
   * Get the URI for the web tiled layer.
   * @return URI for the web tiled layer.
   */
  private static native byte[] nativeGetTemplateURI(long handle);

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}

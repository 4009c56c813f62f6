package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A renderer that is used to visualize geographic data.
 */
public class CoreRenderer implements Closeable, CoreInstanceId, CoreJSONSerializable
{
    /**
     * Create an instance of the appropriate CoreRenderer subclass. Returns null if the handle is null.
     * Throws if the renderer is not supported.
     *
     * @see CoreRendererType
     */
     public static CoreRenderer createFromHandle(long handle) {
		// Zero is checked first, so the type query below never receives a zero handle.
		if (handle == 0) {
			return null;
		}

		// The native type decides which subclass wraps the handle, so callers get, for example, a
		// CoreSimpleRenderer rather than a plain CoreRenderer. Any type without a case here
		// throws, so each new renderer type needs a case.
		CoreRendererType objectType = CoreRendererType.fromValue(nativeGetObjectType(handle));
        CoreRenderer renderer;
        switch (objectType) {
			case CLASSBREAKSRENDERER:
                renderer = CoreClassBreaksRenderer.createCoreClassBreaksRendererFromHandle(handle);
				break;
			case DICTIONARYRENDERER:
                renderer = CoreDictionaryRenderer.createCoreDictionaryRendererFromHandle(handle);
				break;
            case HEATMAPRENDERER:
                renderer = CoreHeatmapRenderer.createCoreHeatmapRendererFromHandle(handle);
                break;
			case SIMPLERENDERER:
                renderer = CoreSimpleRenderer.createCoreSimpleRendererFromHandle(handle);
				break;
			case UNIQUEVALUERENDERER:
                renderer = CoreUniqueValueRenderer.createCoreUniqueValueRendererFromHandle(handle);
				break;
			case UNSUPPORTEDRENDERER:
                renderer = CoreUnsupportedRenderer.createCoreUnsupportedRendererFromHandle(handle);
				break;
			default:
			    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
		}
		
		return renderer;
	}

    /**
     * Wraps the given CoreRenderer handle in a CoreRenderer instance.
     */
    public static CoreRenderer createCoreRendererFromHandle(long handle) {
        if (handle == 0) {
            return null;
        } else {
            // The protected constructor sets no handle, so the check below is skipped. The wrapper
            // then owns the given handle and destroys it on dispose or finalization.
            CoreRenderer impl = new CoreRenderer();
            if (impl.mHandle != 0) {
                nativeDestroy(impl.mHandle);
            }
            impl.mHandle = handle;
            return impl;
        }
    }

	/**
	 * Initializes the Renderer members.
	 */
	protected CoreRenderer() {
    }

    /**
     * This is 0 after dispose, and every later native call receives that 0.
     */
    public long getHandle() { return mHandle; }

    protected long mHandle;

	/**
     * Gets the instance id, cached after the first call.
     */
    @Override
    public Long getInstanceId() {
        // The id is cached lazily. Concurrent first calls may each query the native side; volatile
        // makes whichever Long is stored visible to other threads.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    volatile private Long mInstanceId;

	/**
	 * Gets the renderer type.
	 * 
	 * @see CoreRendererType
	 */
	public CoreRendererType getObjectType() {
        return CoreRendererType.fromValue(nativeGetObjectType(getHandle()));
    }

	/**
	 * Gets the rotation expression. This expression defines the rotation of symbols in the renderer.
	 */
	public String getRotationExpression() {
        // Native strings are UTF-8 bytes, decoded with an explicit charset. A null array yields
        // null.
        byte[] bytes = nativeGetRotationExpression(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

	/**
	 * Sets the rotation expression. This expression defines the rotation of symbols in the renderer.
	 */
	public void setRotationExpression(String value) {
       nativeSetRotationExpression( getHandle(), value);
    }

	/**
	 * Gets the rotation type which defines how the rotation is applied to each symbol.
	 * 
	 * @see CoreRotationType
	 */
	public CoreRotationType getRotationType() {
        return CoreRotationType.fromValue(nativeGetRotationType(getHandle()));
    }

	/**
	 * Sets the rotation type which defines how the rotation is applied to each symbol.
	 * 
	 * @see CoreRotationType
	 */
	public void setRotationType(CoreRotationType value) {
		// A null value throws NullPointerException before the native call.
		nativeSetRotationType( getHandle(), value.getValue());
    }

	/**
	 * Gets the scene renderer properties.
	 */
	public CoreRendererSceneProperties getSceneProperties() {
        return CoreRendererSceneProperties.createCoreRendererScenePropertiesFromHandle(nativeGetSceneProperties(getHandle()));
    }

    public void setSceneProperties( CoreRendererSceneProperties sceneProperties) {
        // A null argument is passed to native code as handle 0.
        nativeSetSceneProperties( getHandle(), ( sceneProperties != null ) ? sceneProperties.getHandle() : 0);
    }

    /**
     * Gets an instance of CoreDictionary that represents any unknown json.
     */
    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle( nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle( nativeGetUnsupportedJSON(getHandle()));
    }

    /**
     * Creates a clone of the renderer.
     */
    @Override
	public CoreRenderer clone() {
        // The clone goes through createFromHandle, so it gets the subclass matching its native
        // type and not always CoreRenderer. It does not use super.clone, so Cloneable is not
        // needed.
        return createFromHandle(nativeClone(getHandle()));
    }

    /**
     * Queries two renderers for equality.
     */
	public boolean equals(CoreRenderer other) {
        // This overloads Object.equals rather than overriding it. Calls through an Object
        // reference and hash-based collections still compare by identity. A null other is passed
        // as handle 0.
        return nativeEquals( getHandle(), other != null ? other.getHandle() : 0);
    }

    /**
     * Creates a new renderer given a string with the JSON for a renderer.
     */
    public static CoreRenderer fromJSON(String json) {
        // If the native side returns handle 0, null is returned. Otherwise the result has the
        // subclass matching the parsed type.
        return createFromHandle(nativeFromJSON(json));
    }

    /**
     * Gets the renderer hash.
     */
    public long getHash() {
        return nativeGetHash(getHandle());
    }

	/**
	 * Gets the symbol for the feature.
	 */
    public CoreSymbol getSymbolForFeature(CoreFeature feature) {
        // A null feature is passed to native code as handle 0.
        return CoreSymbol.createFromHandle(nativeGetSymbolForFeature(getHandle(), feature != null ? feature.getHandle() : 0));
    }

	/**
	 * Gets the symbol for the feature, optionally evaluating attribute overrides.
	 */
    public CoreSymbol getSymbolForFeatureWithAttributeOverrides(CoreFeature feature, boolean evaluateAttributeOverrides) {
        return CoreSymbol.createFromHandle(nativeGetSymbolForFeatureWithAttributeOverrides(getHandle(), feature != null ? feature.getHandle() : 0, evaluateAttributeOverrides));
    }

    /**
     * Gets symbol for graphic.
	 */
    public CoreSymbol getSymbolForGraphic(CoreGraphic graphic) {
        // A null graphic is passed to native code as handle 0.
        return CoreSymbol.createFromHandle(nativeGetSymbolForGraphic(getHandle(), graphic != null ? graphic.getHandle() : 0));
    }

    /**
     * Gets symbol for graphic optionally including any overrides.
	 */
    public CoreSymbol getSymbolForGraphicWithAttributeOverrides(CoreGraphic graphic, boolean evaluateAttributeOverrides) {
        return CoreSymbol.createFromHandle(nativeGetSymbolForGraphicWithAttributeOverrides(getHandle(), graphic != null ? graphic.getHandle() : 0, evaluateAttributeOverrides));
    }

    /**
     * Returns a string with the JSON representation for the renderer.
     */
    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRenderer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() { dispose(); }

    public void dispose() { disposeInner(); }

    private void disposeInner() {
        // compareAndSet lets exactly one of close, dispose or the finalizer destroy the native
        // object, so a second close never frees it again.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) nativeDestroy(getHandle());
            // Later calls pass 0 to native code instead of a stale handle.
            mHandle = 0;
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static { ArcGISEnvironment.initialize(); }

    /**
     * The static initializer runs ArcGISEnvironment.initialize() when the class is initialized.
     * That happens before any of these static native methods can be called.
     */
    private static native byte[] nativeGetRotationExpression(long handle);
    private static native void nativeSetRotationExpression(long handle, String value);
    private static native int nativeGetRotationType(long handle);
    private static native void nativeSetRotationType(long handle, int value);
    private static native long nativeGetSceneProperties(long handle);
    private static native void nativeSetSceneProperties(long handle, long value);
    private static native long nativeClone(long handle);
    private static native boolean nativeEquals(long handle, long other);
    private static native long nativeFromJSON(String json);
    private static native long nativeGetHash(long handle);
    protected static native void nativeDestroy(long handle);
    private static native long nativeGetInstanceId(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetSymbolForFeature(long handle, long feature);
    private static native long nativeGetSymbolForFeatureWithAttributeOverrides(long handle, long feature, boolean evaluateAttributeOverrides);
    private static native long nativeGetSymbolForGraphic(long handle, long graphic);
    private static native long nativeGetSymbolForGraphicWithAttributeOverrides(long handle, long graphic, boolean evaluateAttributeOverrides);
    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
}

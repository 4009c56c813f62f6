/*
 * Wraps a native popup element behind a long handle and exposes its evaluation flag, type and JSON
 * form. Instances come from createFromHandle, which reads the native type code and passes the
 * handle to the matching type-specific factory, or from createCorePopupElementFromHandle, which
 * wraps the handle without checking its type. fromJSON parses in native code and then dispatches
 * the same way. Dispose, close and the finalizer all lead to disposeInner, which destroys the
 * native object at most once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupElement implements Closeable, CoreJSONSerializable {

  /**
   * Address of the native object this wrapper owns. It is 0 when no handle was adopted or after
   * disposal.
   */
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean();

  public long getHandle() {
    return mHandle;
  }

  protected CorePopupElement() {
  }
  /**
   * Returns null for handle 0. Otherwise the native type code picks the factory: for example, code
   * 2 becomes MEDIAPOPUPELEMENT and the handle goes to the media factory. UNKNOWN falls to the
   * default branch and throws UnsupportedOperationException. A code that matches no constant
   * throws from fromValue before the switch is reached.
   */
  public static CorePopupElement createFromHandle(long handle) {
    CorePopupElement newObj = null;
    if (handle != 0) {
      CorePopupElementType objectType = CorePopupElementType.fromValue(nativeGetObjectType(handle));
      switch (objectType) {
          case TEXTPOPUPELEMENT:
            newObj = CoreTextPopupElement.createCoreTextPopupElementFromHandle(handle);
            break;
          case FIELDSPOPUPELEMENT:
            newObj = CoreFieldsPopupElement.createCoreFieldsPopupElementFromHandle(handle);
            break;
          case MEDIAPOPUPELEMENT:
            newObj = CoreMediaPopupElement.createCoreMediaPopupElementFromHandle(handle);
            break;
          case ATTACHMENTSPOPUPELEMENT:
            newObj = CoreAttachmentsPopupElement.createCoreAttachmentsPopupElementFromHandle(handle);
            break;
          case EXPRESSIONPOPUPELEMENT:
            newObj = CoreExpressionPopupElement.createCoreExpressionPopupElementFromHandle(handle);
            break;
          case RELATIONSHIPPOPUPELEMENT:
            newObj = CoreRelationshipPopupElement.createCoreRelationshipPopupElementFromHandle(handle);
            break;
          case UNSUPPORTEDPOPUPELEMENT:
            newObj = CoreUnsupportedPopupElement.createCoreUnsupportedPopupElementFromHandle(handle);
            break;
          default:
            throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
      }
    }
    return newObj;
  }

  /**
   * Wraps the handle as a plain CorePopupElement without reading its native type. Returns null for
   * handle 0.
   */
  public static CorePopupElement createCorePopupElementFromHandle(long handle) {
    CorePopupElement newObj = null;
    if (handle != 0) {
      newObj = new CorePopupElement();
      // Release any native object the wrapper already owns before taking over the given handle.
      if (newObj.mHandle != 0) {
        nativeDestroy(newObj.mHandle);
      }
      newObj.mHandle = handle;
    }
    return newObj;
  }

  public boolean getIsEvaluated() {
    return nativeGetIsEvaluated(this.getHandle());
  }

  public CorePopupElementType getObjectType() {
    return CorePopupElementType.fromValue(nativeGetObjectType(this.getHandle()));
  }

  @Override
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(this.getHandle()));
  }

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(this.getHandle()));
  }

  public static CorePopupElement fromJSON(String json) {
    // The parsed handle goes through createFromHandle, so a native result of 0 yields null.
    return createFromHandle(nativeFromJSON(json));
  }

  @Override
  public String toJSON() {
    byte[] bytes = nativeToJSON(this.getHandle());
    // Native code returns UTF-8 bytes, and a null array stays null rather than becoming an empty
    // string.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  static {
    // Runs when the class is first initialized, so it precedes any constructor or static native
    // call made through this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Releases the native resources when this instance is garbage collected. Consumers are recommended
   * to close this instance when finished rather than relying on the finalizer.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch (Exception e) {
      // The exception is printed rather than rethrown, so a failing destroy does not escape the
      // finalizer, and super.finalize still runs in the finally block.
      System.err.println("Error - exception thrown in finalizer of CorePopupElement.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Dispose or clean up the native resources.  Only needs to be done when the consumer is finished using this object.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Only the first caller to flip the flag reaches nativeDestroy, and later calls do nothing.
    // After that the handle is 0, so getters called after disposal pass 0 to native code.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
  private static native boolean nativeGetIsEvaluated(long csPtr);
  private static native int nativeGetObjectType(long csPtr);
  private static native long nativeGetUnknownJSON(long csPtr);
  private static native long nativeGetUnsupportedJSON(long csPtr);
  private static native long nativeFromJSON(String json);
  private static native byte[] nativeToJSON(long csPtr);
}

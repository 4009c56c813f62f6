/*
 * Callback that receives the geometry editor element after the selected element changes.
 */
package com.sytenix.internal.jni;

public interface CoreSelectedElementChangedCallbackListener {
    void selectedElementChanged(CoreGeometryEditorElement geometryEditorElement);
}

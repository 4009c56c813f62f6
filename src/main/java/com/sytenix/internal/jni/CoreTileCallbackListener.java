/*
 * Callback interface that receives a CoreTileKey identifying one tile.
 */
package com.sytenix.internal.jni;

public interface CoreTileCallbackListener {
    void tile(CoreTileKey tileKey);
}

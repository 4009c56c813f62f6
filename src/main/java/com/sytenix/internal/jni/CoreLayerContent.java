/*
 * Declares what a layer's contents expose: name, visibility and legend flags, visibility at a
 * scale, sub-layer contents and a task that fetches legend infos.
 */
package com.sytenix.internal.jni;

public interface CoreLayerContent {
    CoreTask fetchLegendInfos();

    boolean getCanChangeVisibility();

    boolean getIsVisible();

    String getName();

    boolean getShowInLegend();

    CoreArrayObservable getSubLayerContents();

    boolean isVisibleAtScale(double value);

    void setIsVisible(boolean value);

    void setShowInLegend(boolean value);
}

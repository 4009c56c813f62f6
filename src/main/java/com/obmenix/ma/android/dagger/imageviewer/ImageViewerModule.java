package com.obmenix.ma.android.dagger.imageviewer;

import dagger.Module;

/**
 * The photo viewer needs nothing beyond the application graph, so this module adds no bindings.
 */
@Module
public class ImageViewerModule {
}

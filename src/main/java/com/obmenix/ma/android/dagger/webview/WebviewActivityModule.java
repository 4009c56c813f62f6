package com.obmenix.ma.android.dagger.webview;

import dagger.Module;

/**
 * The web view screen reads only AppBuild from the parent graph, so this module adds no bindings.
 */
@Module
public class WebviewActivityModule {
}

/*
 * Declares a fragment-scoped child component that injects an ImageViewerFrag from
 * ImageViewerModule bindings.
 */
package com.obmenix.ma.android.dagger.imageviewer;

import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.issues.detail.component.ImageViewerFrag;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = ImageViewerModule.class)
public interface ImageViewerComponent {

    /**
     * Fills the fragment's injected fields; run it before those fields are read.
     */
    void inject(ImageViewerFrag imageViewerFrag);

}

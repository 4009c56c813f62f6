/*
 * Per-activity subgraph built from WebviewActivityModule; its one method fills the web view
 * activity's injected fields.
 */
package com.obmenix.ma.android.dagger.webview;

import com.obmenix.ma.android.activities.WebviewActivity;
import com.obmenix.ma.android.dagger.common.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = WebviewActivityModule.class)
public interface WebviewActivityComponent {
    void inject(WebviewActivity activity);
}

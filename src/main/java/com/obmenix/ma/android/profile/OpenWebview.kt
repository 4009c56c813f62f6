/*
 * Profile state with a URL that MeFrag passes to VU.openWebView.
 */
package com.obmenix.ma.android.profile

data class OpenWebview(val url: String) : ProfileState()

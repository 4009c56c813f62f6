/*
 * UI event for a webview, where url and text may each be null.
 */
package com.obmenix.ma.android.board

data class LaunchWebviewAction(val url: String?, val text:String?, override val returnState: BoardState) : UiEvent

/*
 * Sealed root type for every state the About machine emits.
 */
package com.obmenix.ma.android.about

sealed class AboutState

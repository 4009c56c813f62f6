/*
 * Board state with no fields, named for the case with no branding.
 */
package com.obmenix.ma.android.board

data object NoBrandingState : BoardState

/*
 * UI action whose only payload is a single Place.
 */
package com.obmenix.ma.android

import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.location.Place

data class FinishPlaceSearch(val place: Place) : UIAction()

/*
 * A ProfileState singleton with no data, compared and printed by its name.
 */
package com.obmenix.ma.android.profile

data object RefreshProfile : ProfileState()

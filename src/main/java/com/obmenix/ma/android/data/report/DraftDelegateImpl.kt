/*
 * Acts as a property delegate for a Draft, keeping one copy in memory and persisting it as JSON in
 * a scoped string preference. The first read loads the draft from storage, or creates one at the
 * starting location; each write is stored only if it differs from the cached copy.
 */
package com.obmenix.ma.android.data.report

import com.f2prateek.rx.preferences2.Preference
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.providers.ScopedStorageProvider
import kotlin.reflect.KProperty

class DraftDelegateImpl(private val reportStorageProvider: ScopedStorageProvider, private val gson: Gson, private val placeProvider: PlaceProvider) : DraftDelegate {
  /**
   * Reassigned on every reportStorePreference call, so it always holds the most recently fetched
   * preference.
   */
  lateinit var preference: Preference<String>
  var draftCache: Draft? = null


  override operator fun getValue(thisRef: Any?, property: KProperty<*>): Draft {
    // initialize or if null, new up a new Draft instance.
    if (draftCache == null || draftCache == null) {
      draftCache = newDraft()
    }
    return draftCache!!
  }

  override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Draft) {
    // if the value is different than the draft created above, put in shared prefs.
    if (value != draftCache) {
      // An equal value skips this write, so assigning the same draft again does no storage work.
      reportStorePreference()
          .set(gson.toJson(value))
      draftCache = value
    }
  }

  private fun newDraft(): Draft {
    // When the stored JSON yields no Draft, a new one is built at the place provider's starting
    // location.
    return gson.fromJson(reportStorePreference().get(), Draft::class.java) ?: run {
      val latLng: LatLng = placeProvider.getStartingLocation()
      Draft(location = Geo.point(latLng))
    }
  }

  private fun reportStorePreference(defaultValue: String = ""): Preference<String> {
    preference = reportStorageProvider.getString(ReportStepperPreferences, defaultValue)
    return preference
  }

  companion object {
    private const val ReportStepperPreferences = "ReportStepper"
  }
}

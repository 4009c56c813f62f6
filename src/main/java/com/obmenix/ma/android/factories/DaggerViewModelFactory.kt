/*
 * Creates ViewModels from an injected map of classes to providers. It first looks up the exact
 * class, then falls back to the first key that is a subtype of the requested class, and otherwise
 * throws.
 */
package com.obmenix.ma.android.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class DaggerViewModelFactory @Inject constructor(private val viewModelsMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel?>?>) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {

    var creator = viewModelsMap[modelClass]

    if (creator == null) {

      // When several keys are subtypes, the one used depends on the map's iteration order.
      for ((key, value) in viewModelsMap) {
        if (modelClass.isAssignableFrom(key)) {
          creator = value
          break
        }
      }
    }

    if (creator == null) {
      throw IllegalArgumentException("unknown model class $modelClass")
    }

    try {
      return creator.get() as T
    } catch (e: Exception) {
      throw RuntimeException(e)
    }

  }
}

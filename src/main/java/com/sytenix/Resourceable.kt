package com.sytenix

import com.sytenix.navigation.RouteTracker
import com.sytenix.tasks.networkanalysis.ClosestFacilityTask
import com.sytenix.tasks.networkanalysis.RouteTask
import com.sytenix.tasks.networkanalysis.ServiceAreaTask

/**
 * The base interface for an object that has and needs to retain associated native resources.
 */
public interface Resourceable

/**
 * Returns this [Resourceable] as the public class it is an instance of.
 *
 * @throws UnsupportedOperationException if this is not one of the supported public classes
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Resourceable.toPublicClass(): T {
  // Only these four classes convert. Any other Resourceable, including ResourceableImpl, throws.
  // The cast to T is unchecked, so a wrong T fails with ClassCastException where the result is
  // used.
  return when (this) {
    is ClosestFacilityTask -> this as T
    is RouteTask -> this as T
    is RouteTracker -> this as T
    is ServiceAreaTask -> this as T
    else -> throw UnsupportedOperationException("Cannot convert Resourceable to a public class")
  }
}

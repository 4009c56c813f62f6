/*
 * Presents a native vector as a mutable Kotlin list, keeping a lazily filled cache of converted
 * elements that stays index-aligned with the vector. Reads convert a vector element only on first
 * access. Writes change the cache first, then the vector, while the event suppressor is active.
 * This keeps the vector's own add and remove callbacks from applying the change to the cache a
 * second time. Those callbacks only update the cache for changes made to the vector from
 * elsewhere.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import com.sytenix.internal.jni.CoreVector

/**
 * A [MutableList] implementation that wraps a [CoreVector].
 */
public class MutableListImpl<E : Any>(
    internal val coreVector: CoreVector,
    private val toInternalLambda: (E) -> CoreElement = coreVector.valueType.toElementLambda(),
) : AbstractMutableList<E>() {

  // Cache of the public elements. Elements that have not yet been converted from the underlying
  // collection are null.
  internal val backingList: MutableList<E?> = mutableListOfNull(size)

  private val eventSuppressor = EventSuppressor()

  override val size: Int
    get() = coreVector.size.toInt()

  /**
   * A null slot means the element has not been converted yet, so it is read from the vector,
   * converted, and stored so later reads skip the conversion.
   */
  override fun get(index: Int): E =
      backingList[index] ?: coreVector.at(index).use { coreElement ->
        coreElement.convertToPublic<E>().also { backingList[index] = it }
      }

  override fun add(index: Int, element: E): Unit {
    backingList.add(index, element)
    toInternalLambda(element).use { coreElement ->
      eventSuppressor.withEventSuppression {
        // The size getter reads the vector, which does not have the new element yet; with 3
        // elements, add(3, e) appends and add(1, e) inserts.
        if (index == size) coreVector.add(coreElement) else coreVector.insert(index, coreElement)
      }
    }
  }

  override fun add(element: E): Boolean {
    val success = backingList.add(element)
    toInternalLambda(element).use { coreElement ->
      eventSuppressor.withEventSuppression {
        coreVector.add(coreElement)
      }
    }
    return success
  }

  override fun removeAt(index: Int): E {
    val removedElement = backingList.removeAt(index)
    return if (removedElement != null) {
      eventSuppressor.withEventSuppression {
        coreVector.remove(index)
      }
      removedElement
    } else {
      // An unconverted element still has to be read from the vector before it is removed, so that
      // a public value can be returned.
      coreVector.at(index).use { coreElement ->
        coreElement.convertToPublic<E>().also {
          eventSuppressor.withEventSuppression {
            coreVector.remove(index)
          }
        }
      }
    }
  }

  /**
   * The old value is fetched through get, converting it if needed, before its slot is overwritten;
   * the vector has no replace, so remove and insert run under one suppression.
   */
  override fun set(index: Int, element: E): E =
      get(index).also {
        backingList[index] = element
        toInternalLambda(element).use { coreElement ->
          eventSuppressor.withEventSuppression {
            coreVector.remove(index)
            coreVector.insert(index, coreElement)
          }
        }
      }

  override fun clear(): Unit {
    backingList.clear()
    eventSuppressor.withEventSuppression {
      coreVector.removeAll()
    }
  }

  /**
   * Only empties the slots, so size stays the same and each later get converts afresh from the
   * vector.
   */
  internal fun clearCache() {
    for (i in backingList.indices) {
      backingList[i] = null
    }
  }

  private val elementAddedCallbackListener =
      CoreElementAddedCallbackListener { index, element ->
        element.use { coreElement ->
          if (eventSuppressor.isSuppressingEvents) return@CoreElementAddedCallbackListener
          // Reached only when the vector changed without going through this list, and the cache is
          // shifted to match the vector's index.
          backingList.add(index.toInt(), coreElement.convertToPublic<E>())
        }
      }

  private val elementRemovedCallbackListener =
      CoreElementRemovedCallbackListener { index, element ->
        // The removed element is not converted to its public value; just dispose it.
        element.dispose()
        // The element was disposed above, so it is released whether or not the event is ignored.
        if (eventSuppressor.isSuppressingEvents) return@CoreElementRemovedCallbackListener
        backingList.removeAt(index.toInt())
      }

  init {
    coreVector.setElementAddedCallback(elementAddedCallbackListener)
    coreVector.setElementRemovedCallback(elementRemovedCallbackListener)
  }

  // Tracks whether this list is itself changing the core vector, so that the resulting callbacks
  // are ignored.
  private class EventSuppressor {
    var isSuppressingEvents = false
      private set

    /**
     * The finally block clears the flag even if the vector call throws, so later outside changes
     * still reach the cache.
     */
    fun withEventSuppression(action: () -> Unit) {
      isSuppressingEvents = true
      try {
        action()
      } finally {
        isSuppressingEvents = false
      }
    }
  }
}

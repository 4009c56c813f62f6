package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArrayObservable

/**
 * An immutable [List] implementation that wraps a [CoreArrayObservable]. This does not listen for
 * changes in the underlying [CoreArrayObservable]. For live updates, use [ObservableListFlow].
 */
internal class ObservableListImpl<E>(val coreArrayObservable: CoreArrayObservable) :
    AbstractList<E>() {

  /**
   * All elements are converted once here, so later core changes never reach this snapshot. Each
   * core element is closed after conversion.
   */
  private val backingList: List<E> = List(coreArrayObservable.size.toInt()) { index ->
    coreArrayObservable.at(index).use { coreElement ->
      @Suppress("UNCHECKED_CAST")
      coreElement.convertToPublic<E>()
    }
  }

  override val size: Int
    get() = backingList.size

  override fun get(index: Int): E = backingList[index]
}

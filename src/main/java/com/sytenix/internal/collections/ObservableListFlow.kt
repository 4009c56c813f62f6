package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArrayObservable
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A [StateFlow] of the elements of a [CoreArrayObservable].
 *
 * A new [ObservableListImpl] snapshot is emitted whenever an element is added to or removed from
 * the underlying [CoreArrayObservable].
 */
public class ObservableListFlow<E>(
    private val coreArrayObservable: CoreArrayObservable,
    private val listFlow: MutableStateFlow<List<E>> = MutableStateFlow(
        value = ObservableListImpl(coreArrayObservable)
    )
) : StateFlow<List<E>> by listFlow.asStateFlow() {

    /**
     * Any change rebuilds a full snapshot, so the callback's index is ignored and its element is
     * only disposed. A snapshot equal element-wise to the current one is not emitted, since
     * StateFlow conflates equal values.
     */
    private val elementAddedCallbackListener =
        CoreElementAddedCallbackListener { _, element ->
            element.dispose()
            listFlow.value = ObservableListImpl(coreArrayObservable = coreArrayObservable)
        }

    private val elementRemovedCallbackListener =
        CoreElementRemovedCallbackListener { _, element ->
            element.dispose()
            listFlow.value = ObservableListImpl(coreArrayObservable = coreArrayObservable)
        }

    init {
        coreArrayObservable.setElementAddedCallback(elementAddedCallbackListener)
        coreArrayObservable.setElementRemovedCallback(elementRemovedCallbackListener)
    }
}

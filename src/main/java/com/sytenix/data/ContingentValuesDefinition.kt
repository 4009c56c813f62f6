package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingentValuesDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * Defines field configurations for a feature type that enables their values to be contingent on others.
 */
public class ContingentValuesDefinition internal constructor(internal val coreContingentValuesDefinition: CoreContingentValuesDefinition) : Loadable {

  /**
   * All Loadable members forward to this one delegate over the same core object, so cancel, load
   * and retry all act on a single load status.
   */
  private val delegate = LoadableImplWithCore(coreContingentValuesDefinition)

  /** The field groups for the feature type. */
  public val fieldGroups: List<FieldGroup>
    get() = coreContingentValuesDefinition.fieldGroups.convertToPublic()

  override fun cancelLoad() {
    delegate.cancelLoad()
  }

  override val loadStatus: StateFlow<LoadStatus>
    get() = delegate.loadStatus

  override suspend fun load() = delegate.load()

  override suspend fun retryLoad() = delegate.retryLoad()

  /**
   * Builds a wrapper around an existing core object through the internal constructor.
   */
  internal object Factory : WrappingFactory<CoreContingentValuesDefinition, ContingentValuesDefinition>(
    creator = ::ContingentValuesDefinition
  )
}

package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeature
import com.sytenix.internal.jni.CoreElementType.ATTACHMENT
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * A feature's data type.
 */
public class ArcGISFeature internal constructor(
    internal val coreArcGISFeature: CoreArcGISFeature,
    addToCache: Boolean
) : Feature(coreArcGISFeature, false), Loadable {

    /**
     * All Loadable members forward to this delegate, which tracks load state for the same core
     * feature this wrapper holds.
     */
    private val loadableDelegate = LoadableImplWithCore(coreArcGISFeature)

    /**
     * Registering with the factory cache makes later conversions of the same core feature return
     * this instance instead of a new wrapper. The factory passes the flag through, so a wrapper
     * built with false is never registered.
     */
    init {
        if (addToCache) {
            Factory.cache(coreArcGISFeature, this)
        }
    }

    /**
     * Check if feature can edit attachments.
     */
    public val canEditAttachments: Boolean
        get() = coreArcGISFeature.canEditAttachments

    /**
     * Check if feature can update its geometry.
     */
    public val canUpdateGeometry: Boolean
        get() = coreArcGISFeature.canUpdateGeometry

    /**
     * Gets the feature subtype for this feature.
     */
    public val featureSubtype: FeatureSubtype?
        get() = FeatureSubtype.Factory.convertToPublic(coreArcGISFeature.featureSubtype)

    /**
     * Adds attachment to feature with a name for the attachment along with the [contentType], which
     * is the MIME type of the attachment, and the [data]. The attachment name does not have to be
     * the fully qualified file path but could be just the name of the file. The MIME type should
     * match the attachment's extension.
     *
     * If the name of an item already exists, it will be overwritten.
     *
     * This operation is synchronous - the attachment will be added immediately locally in the
     * feature. For a operation working with a remote table, the addition of the attachment to the
     * remote table will be completed by the [ServiceFeatureTable] when the feature is updated on the
     * table.
     *
     * @param name the name of the attachment
     * @param contentType the content type of the attachment
     * @param data the byte array to add
     * @return a result holding the [Attachment] added to this feature, otherwise an [ArcGISException]
     */
    public suspend fun addAttachment(name: String, contentType: String, data: ByteArray): Result<Attachment> =
        runCatching {
            val coreFuture = coreArcGISFeature.addAttachment(
                name,
                contentType,
                data
            )
            // A null task wrapper throws a NullPointerException from !!, which runCatching turns
            // into a failed Result rather than a crash. The same applies to a null attachment in
            // the result.
            CoreTaskWrapper.Factory.convertToPublic(coreFuture)!!.await { coreElement ->
                Attachment.Factory.convertToPublic(coreElement.valueAsAttachment)!!
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes an attachment from this feature. For a feature in a ServiceFeatureTable,
     * the attachment will only be deleted on the remote server when ServiceFeatureTable.updateFeature
     * is called with this feature.
     *
     * @param attachment the attachment to delete
     * @return a result that represents whether the deletion was successfully or not, otherwise an [ArcGISException]
     */
    public suspend fun deleteAttachment(attachment: Attachment): Result<Unit> =
        runCatching {
            val coreFuture = coreArcGISFeature.deleteAttachment(attachment.coreAttachment)
            CoreTaskWrapper.Factory.convertToPublic(coreFuture)!!.await()
            // The explicit Unit makes runCatching produce Result<Unit> whatever await returns.
            Unit
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes a set of [attachments] from this feature. For a feature in a [ServiceFeatureTable],
     * the attachment will only be deleted on the remote server when [ServiceFeatureTable.updateFeature]
     * is called with this feature.
     *
     * @param attachments attachments to delete
     * @return a result that represents whether the deletions were successfully or not, otherwise an [ArcGISException]
     */
    public suspend fun deleteAttachments(attachments: Iterable<Attachment>): Result<Unit> =
        runCatching {
            // The attachments are copied into a core vector typed as ATTACHMENT. An empty iterable
            // gives an empty vector and still goes through the core call.
            val coreFuture = coreArcGISFeature.deleteAttachments(
                attachments.createCoreVector(ATTACHMENT)
            )
            CoreTaskWrapper.Factory.convertToPublic(coreFuture)!!.await()
            Unit
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the list of attachments associated with a feature. If there are no attachments
     * associated with the feature, the method will succeed but the returned [List<Attachment>] will be
     * empty. If the feature is from a [ServiceFeatureTable], the call will retrieve its attachments
     * from the server. If the feature does not support attachments, the table will return a failed
     * result. If attachments are added or deleted locally, then the returned set of attachments will
     * be updated accordingly. However, if the remote table is updated from another client, then
     * [fetchAttachments] will need to be called again to update the list.
     *
     * @return a result holding a list of attachments associated with this feature, otherwise an [ArcGISException]
     */
    public suspend fun fetchAttachments(): Result<List<Attachment>> = runCatching {
        val coreFuture = coreArcGISFeature.fetchAttachments()
        // The core array is converted to a public list, so a feature with no attachments yields an
        // empty list, not a failure.
        CoreTaskWrapper.Factory.convertToPublic(coreFuture)!!.await { coreElement ->
            coreElement.valueAsArray.convertToPublic<Attachment>()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Updates an attachment in this feature. See [addAttachment] for more information on the parameters.
     *
     * When updating a feature in a [ServiceFeatureTable], this operation will return immediately after
     * making the change locally on the feature. The attachment will not be updated on the remote
     * table until the feature is updated in the table.
     *
     * @param attachmentInfo the attachment to update
     * @param name the name of the attachment
     * @param contentType the content type of the attachment
     * @param data the byte array to add
     * @return a result that represents whether the update was successfully or not, otherwise an [ArcGISException]
     */
    public suspend fun updateAttachment(
        attachmentInfo: Attachment,
        name: String,
        contentType: String,
        data: ByteArray
    ): Result<Unit> =
        runCatching {
            // Only the local feature is changed here. For a ServiceFeatureTable the server sees
            // the change when the feature is updated in the table.
            val coreFuture = coreArcGISFeature.updateAttachment(
                attachmentInfo.coreAttachment,
                name,
                contentType,
                data
            )
            CoreTaskWrapper.Factory.convertToPublic(coreFuture)!!.await()
            Unit
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Relates this feature with the given [feature] with an optional [relationshipInfo] and loads
     * the reverse relation for the current feature. Without a [relationshipInfo] the default
     * relationship is used.
     *
     * @param feature feature to be related
     * @param relationshipInfo relationship info
     * @return a result that represents if the relation was applied to the feature or failed
     */
    public fun relateFeature(feature: ArcGISFeature, relationshipInfo: RelationshipInfo? = null): Result<Unit> = runCatching {
        // With no relationshipInfo the core picks the default relationship. Otherwise the given
        // relationship is applied.
        if (relationshipInfo == null) {
            coreArcGISFeature.relateFeature(feature.coreArcGISFeature)
        } else {
            coreArcGISFeature.relateFeatureWithRelationshipInfo(feature.coreArcGISFeature, relationshipInfo.coreRelationshipInfo)
        }
        // Both features are invalidated, not only this one, because the relation also sets the
        // reverse side on the other feature. This function does not suspend, so unlike the
        // attachment calls no cancellation is rethrown.
        invalidateAttributes()
        feature.invalidateAttributes()
    }

    /**
     * Removes the relation between this feature with [feature] and loads the reverse relation
     * for the current feature.
     *
     * @param feature feature to be unrelated
     * @return a result that represents if the unrelation was applied to the feature or failed
     */
    public fun unrelateFeature(feature: ArcGISFeature): Result<Unit> = runCatching {
        coreArcGISFeature.unrelateFeature(feature.coreArcGISFeature)
        // As in relateFeature, both sides change, so both features are invalidated.
        invalidateAttributes()
        feature.invalidateAttributes()
    }

    /**
     * Cancels the load of the wrapped core object. Canceling a load operation restores
     * the object to a notLoaded state. Load operations that are immediate can't be canceled.
     *
     * An object can be canceled while it loads dependent resources. For these objects,
     * canceling the load operation allows the dependent resources to continue loading
     * before canceling.
     */
    override fun cancelLoad() {
        // Cancelling only affects a load in progress. An immediate load cannot be cancelled.
        loadableDelegate.cancelLoad()
    }

    /**
     * The load status of the object.
     */
    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableDelegate.loadStatus

    /**
     * Invoking this method loads the object. It transitions to
     * [LoadStatus.NotLoaded] -> [LoadStatus.Loading] -> ([LoadStatus.Loaded] or [LoadStatus.FailedToLoad]).
     * [LoadStatus.Loaded] or [LoadStatus.FailedToLoad] is the terminal state.
     * If the object is already loaded then it immediately returns.
     * If the object is already loading then it waits for the result to become available to return.
     * If the [Job] is cancelled/completed then this method throws an ArcGISException indicating a canceled[ArcGISException.errorCode].
     *
     * @return a Result indicating whether the load was successful or not
     * @throws ArcGISException upon failure to load
     * @throws CancellationException if the job is cancelled
     */
    override suspend fun load(): Result<Unit> = loadableDelegate.load()

    /**
     * Retries loading the underlying service or resource when the initial load fails.
     * This is only applicable to objects which support retryLoad to recover from a failed load.
     * Currently, only LoadableBase derived classes support this feature (e.g. MobileMapPackage, Map).
     * By default this method behaves like load() which transitions the LoadStatus from
     * [LoadStatus.FailedToLoad] -> [LoadStatus.Loading] and then to either [LoadStatus.Loaded] or
     * [LoadStatus.FailedToLoad].
     *
     * This method is idempotent and can be called multiple times even if the load is not in [LoadStatus.FailedToLoad].
     * However, it is only meaningful when the object contains resources that need to be explicitly
     * restored to recover from a load error without needing to close and reopen the content,
     * which requires additional information from the app.
     * In this case, the data source or its dependencies need to update key fields of
     * the latest failed load error and retry the load operation.
     * Upon successfully retrying the resource then this method goes to [LoadStatus.Loaded].
     */
    override suspend fun retryLoad(): Result<Unit> = loadableDelegate.retryLoad()

    /**
     * The factory builds wrappers through the internal constructor and forwards addToCache, so the
     * constructor decides whether the new wrapper is cached.
     */
    internal object Factory : WrapperCachingFactory<CoreArcGISFeature, ArcGISFeature>(
        { coreArcGISFeature, addToCache -> ArcGISFeature(coreArcGISFeature, addToCache) }
    )

}

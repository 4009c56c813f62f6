package com.sytenix.data

import com.sytenix.internal.jni.CoreQueryFeatureFields

/**
 * Describes which of a feature's fields should be retrieved when querying.
 */
public sealed class QueryFeatureFields(internal val coreQueryFeatureFields: CoreQueryFeatureFields) {

    /**
     * Indicates that only feature ids should be returned.
     */
    public object IdsOnly: QueryFeatureFields(CoreQueryFeatureFields.IDSONLY)

    /**
     * Indicates that the minimum set of fields should be returned.
     */
    public object Minimum: QueryFeatureFields(CoreQueryFeatureFields.MINIMUM)

    /**
     * Indicates that all fields in a feature should be returned.
     */
    public object LoadAll: QueryFeatureFields(CoreQueryFeatureFields.LOADALL)

    internal object Factory {

        fun convertToPublic(coreQueryFeatureFields: CoreQueryFeatureFields): QueryFeatureFields {
            // This when has no else branch, so a new core constant will not compile until it is
            // mapped here.
            return when (coreQueryFeatureFields) {
                // Each case returns a shared singleton, so callers can compare results by
                // identity.
                CoreQueryFeatureFields.IDSONLY -> IdsOnly
                CoreQueryFeatureFields.MINIMUM -> Minimum
                CoreQueryFeatureFields.LOADALL -> LoadAll
            }
        }
    }
}

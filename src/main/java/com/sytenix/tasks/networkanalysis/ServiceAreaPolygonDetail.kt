/*
 * Pairs each of the three core polygon detail levels with a singleton public object; the factory
 * turns a core value back into its object.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaPolygonDetail

public sealed class ServiceAreaPolygonDetail(internal val coreServiceAreaPolygonDetail: CoreServiceAreaPolygonDetail) {
    
    public object Generalized : ServiceAreaPolygonDetail(CoreServiceAreaPolygonDetail.GENERALIZED)
    
    public object Standard : ServiceAreaPolygonDetail(CoreServiceAreaPolygonDetail.STANDARD)
    
    public object High : ServiceAreaPolygonDetail(CoreServiceAreaPolygonDetail.HIGH)
    
    public object Factory {
        public fun convertToPublic(coreServiceAreaPolygonDetail: CoreServiceAreaPolygonDetail): ServiceAreaPolygonDetail =
            when (coreServiceAreaPolygonDetail) {
                CoreServiceAreaPolygonDetail.GENERALIZED -> Generalized
                CoreServiceAreaPolygonDetail.STANDARD -> Standard
                CoreServiceAreaPolygonDetail.HIGH -> High
            }
    }
}

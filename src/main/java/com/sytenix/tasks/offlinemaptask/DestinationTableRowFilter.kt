package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDestinationTableRowFilter

/**
 * A filter which controls which rows are downloaded for a parent feature table when related tables are being
 * downloaded when taking a map offline.
 */
public sealed class DestinationTableRowFilter(internal val coreDestinationTableRowFilter: CoreDestinationTableRowFilter) {

    /** Download all rows from a parent table if it is related to the download area. */
    public object All : DestinationTableRowFilter(CoreDestinationTableRowFilter.ALL)

    /** Only download the linked records from a parent table within the download area. */
    public object RelatedOnly : DestinationTableRowFilter(CoreDestinationTableRowFilter.RELATEDONLY)

    internal object Factory {
        /**
         * The when has no else branch, so it must cover every core value; a new core value without
         * a matching object here stops compilation instead of mapping to a wrong filter.
         */
        fun convertToPublic(coreDestinationTableRowFilter: CoreDestinationTableRowFilter): DestinationTableRowFilter =
            when (coreDestinationTableRowFilter) {
                CoreDestinationTableRowFilter.ALL -> All
                CoreDestinationTableRowFilter.RELATEDONLY -> RelatedOnly
            }
    }
}

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilter

/**
 * A [DisplayFilter] made from a name and a where clause, see [DisplayFilter.createWithNameAndWhereClause].
 */
internal class DisplayFilterImpl(name: String, whereClause: String) :
    DisplayFilter(CoreDisplayFilter(name, whereClause), true)

package com.obmenix.ma.android.data.report

import kotlin.properties.ReadWriteProperty

/**
 * Holds the report draft behind a delegated property.
 */
interface DraftDelegate : ReadWriteProperty<Any?, Draft>

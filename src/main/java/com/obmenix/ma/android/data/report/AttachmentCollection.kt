/*
 * Holds attachment lists grouped by string key, empty by default.
 */
package com.obmenix.ma.android.data.report

import com.obmenix.ma.android.objects.Attachment

data class AttachmentCollection(val attachments: Map<String, List<Attachment>> = HashMap())

package com.obmenix.ma.android.issues

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an issue's page in the organization's CRM. The context may be the application, so the
 * page is started in a new task.
 */
class CrmNavigator(private val context: Context) {

    /**
     * A blank url, which the issue list never offers, opens nothing.
     */
    fun linkToCrm(url: String, issueId: String) {
        if (url.isBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}

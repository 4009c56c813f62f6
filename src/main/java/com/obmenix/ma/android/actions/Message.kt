/*
 * Describes a snackbar message that is resolved against Android resources. Literal text wins;
 * otherwise textId is formatted with args, as a plural string when quantity is set.
 */
package com.obmenix.ma.android.actions

import android.content.res.Resources
import com.obmenix.ma.android.R

data class Message(
    val text: String? = null,
    val length: SnackBarDuration = SnackBarDuration.LONG,
    val actionId: Int? = null,
    val action: PresenterAction? = null,
    val textId: Int? = null,
    val quantity: Int? = null,
    val args: List<Any> = listOf()
) {
    /**
     * Falls back to the generic unknown-error string when neither text nor textId is set.
     */
    fun toString(resources: Resources): String =
        optionalString(resources) ?: resources.getString(R.string.err_unknown)

    fun optionalString(resources: Resources): String? =
            text ?: textId?.let { textId ->
                quantity?.let { quantity ->
                    resources.getQuantityString(textId,quantity,*args.toTypedArray())
                } ?: resources.getString(textId,*args.toTypedArray())
            }
}

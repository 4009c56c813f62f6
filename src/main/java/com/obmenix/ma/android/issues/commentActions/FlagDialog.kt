package com.obmenix.ma.android.issues.commentActions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obmenix.ma.android.R

/**
 * Asks why an issue or a comment is flagged, and tells the host activity (a [Listener]) the
 * answer, or that the flag was given up. The dialog's tag tells the host what is flagged.
 */
class FlagDialog : DialogFragment() {

    interface Listener {
        fun onFlagged(tag: String?, message: String)
        fun onFlagCancelled(tag: String?)
    }

    private fun listener(): Listener? = activity as? Listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setHint(R.string.dtl_flag_hint) }
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getInt(TITLE))
            .setView(input)
            .setPositiveButton(R.string.dtl_flag) { _, _ -> listener()?.onFlagged(tag, input.text.toString()) }
            .setNegativeButton(R.string.cancel) { _, _ -> listener()?.onFlagCancelled(tag) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener()?.onFlagCancelled(tag)
    }

    companion object {
        private const val TITLE = "title"

        fun newInstance(titleId: Int) = FlagDialog().apply {
            arguments = Bundle().apply { putInt(TITLE, titleId) }
        }
    }
}

/*
 * Shows the report's attachments from the shared state and lets the user add images through the
 * system content picker. Picked URIs go to the view model under the report's repository key. The
 * add button's enabled state and the retry button's visibility are updated on every state. The
 * rows are redrawn only when the attachment list changes. Each row shows a thumbnail, upload
 * progress and any error, and dispatches its index when tapped.
 */
package com.obmenix.ma.android.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Attachments.AddImages
import com.obmenix.ma.android.actions.Report.ConfirmStep
import com.obmenix.ma.android.actions.Report.ImageSelected
import com.obmenix.ma.android.actions.RetryImages
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.objects.Attachment
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject

/**
 * The report's photos: added from the gallery, each uploaded as soon as it is added; a failed
 * upload can be retried.
 */
class ImageStep : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var reportViewModel: ReportViewModel

    /**
     * The last list drawn; null forces a redraw on the next state.
     */
    private var shown: List<Attachment>? = null

    /**
     * Registered as a field initializer, so it exists before the fragment is started, as the
     * Activity Result API requires.
     */
    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) {
            // A cancelled picker returns an empty list, which dispatches nothing.
            reportViewModel.dispatch(AddImages(AttachmentRepository.REPORT_REPOSITORY_KEY, uris))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportStepperComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_image_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ReportViewModel::class.java)
        // Any image MIME type is accepted, and several images can be picked at once.
        view.findViewById<Button>(R.id.image_add).setOnClickListener { pickImages.launch("image/*") }
        view.findViewById<Button>(R.id.image_retry).setOnClickListener { reportViewModel.dispatch(RetryImages) }
        view.findViewById<Button>(R.id.image_next).setOnClickListener {
            reportViewModel.dispatch(ConfirmStep(ReportState.Step.Image))
        }
        reportViewModel.reportStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            state?.imageState?.let { imageState ->
                view.findViewById<Button>(R.id.image_add).isEnabled = imageState.canAddImages
                // Retry is offered as soon as any attachment is not valid, and it is hidden when
                // all of them are.
                view.findViewById<Button>(R.id.image_retry).visibility =
                    if (imageState.attachments.any { !it.isValid }) View.VISIBLE else View.GONE
                // Only the list itself is guarded here; the two buttons above are updated on every
                // state.
                if (imageState.attachments != shown) render(view, imageState.attachments)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recreated view is empty, so the next state must redraw it.
        shown = null
    }

    private fun render(view: View, attachments: List<Attachment>) {
        shown = attachments
        val list = view.findViewById<LinearLayout>(R.id.image_list)
        list.removeAllViews()
        attachments.forEachIndexed { position, attachment ->
            val row = layoutInflater.inflate(R.layout.row_report_image, list, false)
            val image = row.findViewById<ImageView>(R.id.report_image)
            // The image source is chosen in order: content URI, then local file path, then remote
            // URL. With none of them, the thumbnail stays empty.
            when {
                attachment.uri != null -> Picasso.get().load(attachment.uri).fit().centerCrop().into(image)
                !attachment.filename.isNullOrBlank() -> Picasso.get().load(File(attachment.filename)).fit().centerCrop().into(image)
                !attachment.url.isNullOrBlank() -> Picasso.get().load(attachment.url).fit().centerCrop().into(image)
            }
            row.findViewById<ProgressBar>(R.id.report_image_progress).apply {
                visibility = if (attachment.isUploading) View.VISIBLE else View.GONE
                // Progress is a fraction scaled to ProgressBar's default maximum of 100, so 0.42
                // becomes 42.
                progress = (attachment.progress * 100).toInt()
            }
            row.findViewById<TextView>(R.id.report_image_error).apply {
                visibility = if (attachment.isValid) View.GONE else View.VISIBLE
                // The error text is set even when the view is hidden; it is only seen for invalid
                // attachments.
                text = attachment.errorMessage
            }
            // The position is the index in the attachments list as drawn, so it is only meaningful
            // while that list is unchanged.
            row.setOnClickListener { reportViewModel.dispatch(ImageSelected(position)) }
            list.addView(row)
        }
    }
}

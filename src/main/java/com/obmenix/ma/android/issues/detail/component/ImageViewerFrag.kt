/*
 * Shows one picture full size with a title and a description, all read from the arguments that
 * newInstance packs. Injection runs in onAttach before super.onAttach, so the injected members are
 * in place before the rest of the lifecycle. onViewCreated loads the url with Picasso into the
 * image view. The no-image drawable stands in when the url is null, blank or fails to load.
 */
package com.obmenix.ma.android.issues.detail.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obmenix.ma.android.R
import com.obmenix.ma.android.base.BaseFrag
import com.obmenix.ma.android.dagger.imageviewer.ImageViewerModule
import com.squareup.picasso.Picasso

/**
 * One photo of an issue or a comment, full size, with its title and description.
 */
class ImageViewerFrag : BaseFrag() {

    override fun onAttach(context: android.content.Context) {
        application().applicationComponent.plus(ImageViewerModule()).inject(this)
        super.onAttach(context)
    }

    override fun getCanonicalStringName() = "ImageViewer"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_image_viewer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val url = args.getString(URL)
        // A null or blank url sets the placeholder directly, without starting a request.
        if (!url.isNullOrBlank()) {
            Picasso.get().load(url).error(R.drawable.sfic_no_image_available).into(view.findViewById<ImageView>(R.id.image_viewer_image)!!)
        } else {
            view.findViewById<ImageView>(R.id.image_viewer_image)!!.setImageResource(R.drawable.sfic_no_image_available)
        }
        view.findViewById<TextView>(R.id.image_viewer_title)!!.text = args.getString(TITLE) ?: ""
        view.findViewById<TextView>(R.id.image_viewer_description)!!.text = args.getString(DESCRIPTION) ?: ""
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"

        /**
         * url and description may be null, and a missing title or description is shown as empty
         * text.
         */
        fun newInstance(url: String?, title: String, description: String?) = ImageViewerFrag().apply {
            arguments = Bundle().apply {
                putString(URL, url)
                putString(TITLE, title)
                putString(DESCRIPTION, description)
            }
        }
    }
}

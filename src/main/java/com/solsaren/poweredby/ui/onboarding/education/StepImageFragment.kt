/*
 * Shows one image passed through fragment arguments. newInstance stores the Image as a Parcelable
 * under ARG_IMAGE, and onViewCreated reads it and loads its URL with Glide into step_image, using
 * the image's scaling mode.
 */
package com.solsaren.poweredby.ui.onboarding.education

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import dosh.core.model.Image
import ui.widget.setScaleMode

class StepImageFragment : Fragment(LayoutIds.fragment_step_image) {

    /**
     * Read lazily on first access, which is in onViewCreated, after the arguments are attached.
     */
    private val imageArg: Image? by lazy { arguments?.getParcelable<Image>(ARG_IMAGE) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageArg?.let {
            Glide.with(view)
                .load(it.url)
                .setScaleMode(it.scalingMode)
                .into(view.findViewById<ImageView>(ResourceIds.step_image))
        }
    }

    companion object {
        const val ARG_IMAGE = "image"

        /**
         * A null image is still put in the bundle; it reads back as null and no image is loaded.
         */
        fun newInstance(image: Image?) =
            StepImageFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(ARG_IMAGE, image)
                    }
            }
    }
}

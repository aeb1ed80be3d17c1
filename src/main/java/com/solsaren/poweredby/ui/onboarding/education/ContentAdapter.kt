package com.solsaren.poweredby.ui.onboarding.education

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as y_2

import dosh.core.model.Image

class ContentAdapter(
    fragmentManager: FragmentManager,
    val images: List<Image>
) : y_2(fragmentManager, 1) {

    override fun getCount() = images.size

    /**
     * A new StepImageFragment is built for each position. Position must be within images.
     */
    override fun getItem(position: Int) =
        StepImageFragment.newInstance(images[position])
}

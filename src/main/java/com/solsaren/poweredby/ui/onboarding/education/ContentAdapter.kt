/*
 * Supplies a ViewPager with one StepImageFragment per image, so the page count equals the list
 * size; null images are passed through unchanged.
 */
package com.solsaren.poweredby.ui.onboarding.education

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import dosh.core.model.Image

class ContentAdapter(
    fragmentManager: FragmentManager,
    val images: List<Image?>
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    override fun getCount() = images.size

    override fun getItem(position: Int) =
        StepImageFragment.newInstance(images[position])
}

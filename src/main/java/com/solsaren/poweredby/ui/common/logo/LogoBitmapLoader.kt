/*
 * Loads logo images through Glide as bitmaps and composes them itself instead of letting Glide
 * display them. loadLogoBitmap puts a background and a rounded drawable on a visible ImageView.
 * loadMapLogoBitmap works in an off-screen 26dp view: it pads that view for the rectangle style,
 * converts it with toBitmap and hands a rounded drawable to onSuccess. Both listeners return true
 * from onResourceReady, so only this code draws the result. Both read the logo style captured when
 * the loader was created.
 */
package com.solsaren.poweredby.ui.common.logo

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solsaren.poweredby.DimenResources
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.toBitmap
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader.LogoContainerStyle

import kotlin.math.abs

/**
 * Specialized loader for bitmap logos with advanced processing.
 */
class LogoBitmapLoader {

    /**
     * One checker instance is shared by the padding check and the background factory.
     */
    private val bitmapChecker by lazy { LogoBitmapChecker() }
    private val backgroundFactory by lazy { LogoBackgroundFactory(bitmapChecker) }
    /**
     * Read once when the loader is constructed, so a later LogoImageLoader.setLogoContainerStyle
     * call does not change how an existing loader pads or rounds.
     */
    private val currentLogoStyle = LogoImageLoader.currentLogoStyle

    /**
     * Loads a logo bitmap with advanced processing and styling.
     */
    internal fun loadLogoBitmap(imageView: ImageView, url: String) {
        Glide.with(imageView)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                // Returning true marks the failure as handled, so Glide shows no error drawable
                // and the view keeps what it had.
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>,
                    isFirstResource: Boolean
                ) = true

                override fun onResourceReady(
                    resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // A null bitmap leaves the view untouched. Otherwise the background is built
                    // first, then the rounded drawable replaces the plain bitmap that Glide would
                    // have set, which the true return suppresses.
                    resource?.apply {
                        imageView.background = backgroundFactory.buildBackgroundFrom(
                            imageView.context, this, isLogo = true
                        )
                        imageView.setImageDrawable(buildBitmapDrawable(imageView.resources, this))
                    }
                    return true
                }
            })
            .into(imageView)
    }

    /**
     * Loads a map logo with callbacks.
     */
    internal fun loadMapLogoBitmap(
        context: Context,
        url: String,
        onSuccess: (Drawable) -> Unit = {},
        onError: (Exception?) -> Unit = {}
    ) {
        // This view is both Glide's target and the surface that is later converted with toBitmap,
        // so it needs real bounds before loading starts.
        val imageView = buildImageViewWith(context)

        Glide.with(context)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    // Padding and scale type are set first, then the bitmap and background, so the
                    // view converted below already holds the full composition.
                    resource?.let {
                        adjustImageViewForBitmap(it, imageView)
                        imageView.apply {
                            setImageBitmap(resource)
                            background = backgroundFactory.buildBackgroundFrom(
                                context, it, isLogo = false, isMapLogo = true
                            )
                        }
                        // The composed view, not the raw download, becomes the drawable passed to
                        // onSuccess. It is rounded again according to the current style.
                        val bitmap = imageView.toBitmap()
                        onSuccess(buildBitmapDrawable(imageView.resources, bitmap))
                    }
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Errors reach the caller only through onError, and returning true keeps Glide
                    // from acting on the failure itself.
                    onError(e)
                    return true
                }
            })
            .into(imageView)
    }

    /**
     * Only the rectangle style with a uniform bitmap is changed. The longer side's excess, scaled
     * to the view size, is split as padding on the shorter axis so the whole bitmap fits the view.
     * Square bitmaps get no padding but still get CENTER_CROP.
     */
    private fun adjustImageViewForBitmap(resource: Bitmap, imageView: ImageView) {
        when {
            (currentLogoStyle == LogoContainerStyle.RECTANGLE) && bitmapChecker.isUniform(resource) -> {

                when {
                    resource.width > resource.height -> {
                        // Uses integer maths, multiplying before dividing. A 200x100 bitmap in a
                        // 78px view gives 100*78/400 = 19px top and bottom, which leaves about
                        // 78x40 for content, close to the bitmap's 2:1 shape.
                        val diff = abs(resource.width - resource.height) * imageView.width / (2 * resource.width)
                        imageView.setPaddingRelative(imageView.paddingStart, diff, imageView.paddingEnd, diff)
                    }

                    resource.height > resource.width -> {
                        val diff = abs(resource.width - resource.height) * imageView.height / (2 * resource.height)
                        imageView.setPaddingRelative(diff, imageView.paddingTop, diff, imageView.paddingBottom)
                    }
                }
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    /**
     * Builds a RoundedBitmapDrawable based on the current logo style.
     */
    private fun buildBitmapDrawable(resources: Resources, resource: Bitmap): RoundedBitmapDrawable =
        RoundedBitmapDrawableFactory.create(resources, resource).also {
            // Read for both styles but applied only to the rectangle style. The when covers both
            // enum values.
            val smallerDimenLogo = resources.getDimension(DimenResources.logoCornerRadius)
            when (currentLogoStyle) {
                LogoContainerStyle.CIRCLE -> it.isCircular = true
                LogoContainerStyle.RECTANGLE -> it.cornerRadius = smallerDimenLogo
            }
        }

    private fun buildImageViewWith(context: Context): ImageView {
        return AppCompatImageView(context).apply {
            // EXACTLY specs force a 26dp square from getDp, and layout() fixes the bounds at the
            // origin, so width and height are set without a parent.
            val dimension = 26.getDp()
            measure(
                View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
            )
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }
}

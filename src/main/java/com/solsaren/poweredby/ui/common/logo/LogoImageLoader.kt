/*
 * Holds the shared logo and avatar style state and loads logos and avatars into ImageViews with
 * Glide. The setters replace the current style together with its matching (normal, failed)
 * background pair. LogoBackgroundFactory and LogoBitmapLoader read these values when they build
 * backgrounds and drawables. loadLogo and loadAvatar both go through loadImage. On success it sets
 * a background and padding, then lets Glide show the bitmap. On failure it shows the failed
 * background and an optional fallback image.
 */
package com.solsaren.poweredby.ui.common.logo

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.ui.common.extensions.setScaleMode

/**
 * Handles loading of logo images with different styles and containment options.
 */
object LogoImageLoader {
  /**
   * first is the normal background and second is the one shown when loading fails. The pair starts
   * as the rectangle set and is swapped by setLogoContainerStyle.
   */
  internal var logoBackground: Pair<Int, Int> =
    DrawableIds.logoRectangleBackground to DrawableIds.logoRectangleFailedBackground
  internal var avatarBackground: Pair<Int, Int> =
    DrawableIds.logoCircleBackground to DrawableIds.logoCircleFailedBackground

  enum class LogoContainerStyle {
    CIRCLE, RECTANGLE
  }

  /**
   * Maps logo styles to their corresponding background resources.
   */
  private val backgrounds: Map<LogoContainerStyle, Pair<Int, Int>> = mapOf(
    LogoContainerStyle.RECTANGLE to (DrawableIds.logoRectangleBackground to DrawableIds.logoRectangleFailedBackground),
    LogoContainerStyle.CIRCLE to (DrawableIds.logoCircleBackground to DrawableIds.logoCircleFailedBackground)
  )

  internal var currentLogoStyle: LogoContainerStyle =
    LogoContainerStyle.RECTANGLE
  private var currentAvatarStyle: LogoContainerStyle =
    LogoContainerStyle.CIRCLE

  private val bitmapChecker by lazy { LogoBitmapChecker() }
  private val backgroundFactory by lazy { LogoBackgroundFactory(bitmapChecker) }

  /**
   * Map logos in the rectangle style use their own drawable, while the circle style reuses the
   * ordinary circle background.
   */
  internal fun mapLogoBackground(): Int = when (currentLogoStyle) {
    LogoContainerStyle.CIRCLE -> DrawableIds.logoCircleBackground
    LogoContainerStyle.RECTANGLE -> DrawableIds.mapLogoRectangleBackground
  }

  /**
   * Loads a logo with the specified scaling mode.
   */
  internal fun loadLogo(
    imageView: ImageView,
    url: String,
    scaleMode: dosh.core.model.Image.ScalingMode = dosh.core.model.Image.ScalingMode.UNKNOWN
  ) = loadImage(imageView, url, scaleMode, null, true)

  /**
   * Loads an avatar with optional fallback image.
   */
  internal fun loadAvatar(
    imageView: ImageView,
    url: String,
    scaleMode: dosh.core.model.Image.ScalingMode = dosh.core.model.Image.ScalingMode.UNKNOWN,
    onFailedImage: Int? = null
  ) = loadImage(imageView, url, scaleMode, onFailedImage, false)

  /**
   * Loads a logo banner without special processing.
   */
  internal fun loadLogoBanner(imageView: ImageView, url: String) {
    Glide.with(imageView)
      .load(url)
      .into(imageView)
  }

  /**
   * Configures logo container style and updates background.
   */
  fun setLogoContainerStyle(style: LogoContainerStyle) {
    currentLogoStyle = style
    logoBackground = backgrounds[style] ?: return
  }

  /**
   * Configures avatar container style and updates background.
   */
  fun setAvatarContainerStyle(style: LogoContainerStyle) {
    currentAvatarStyle = style
    avatarBackground = backgrounds[style] ?: return
  }

  /**
   * Builds request options with appropriate scaling mode.
   */
  private fun buildRequestOptions(
    scaleMode: dosh.core.model.Image.ScalingMode): RequestOptions =
    RequestOptions().dontAnimate()
      .setScaleMode(scaleMode)

  /**
   * Core image loading logic.
   */
  private fun loadImage(
    imageView: ImageView,
    url: String,
    scaleMode: dosh.core.model.Image.ScalingMode,
    onFailedImage: Int?,
    isLogo: Boolean
  ) {
    // The request is shaped by dontAnimate and the scaling mode applied through setScaleMode. The
    // listener then decorates the view around Glide's own delivery of the bitmap.
    Glide.with(imageView.context)
      .asBitmap()
      .load(url)
      .apply(buildRequestOptions(scaleMode))
      .listener(object : RequestListener<Bitmap> {
        override fun onResourceReady(
          resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
          dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
          resource?.let {
            imageView.background = backgroundFactory.buildBackgroundFrom(
              imageView.context, it, isLogo
            )
            // Uniform bitmaps get padding of a tenth of their pixel size and keep the current
            // scale type. Other bitmaps have their padding cleared and switch to CENTER_CROP, so
            // padding from an earlier uniform load on the same view does not carry over.
            LogoPaddingAdjuster(imageView).apply {
              if (bitmapChecker.isUniform(it)) {
                adjustPaddingFor(it)
              } else {
                resetPadding()
              }
            }
          }
          // Returning false lets Glide put the bitmap into the view after the background and
          // padding are in place.
          return false
        }

        override fun onLoadFailed(
          e: GlideException?, model: Any?, target: Target<Bitmap>?,
          isFirstResource: Boolean
        ): Boolean {
          // isLogo chooses which failed variant is shown. loadLogo always passes a null fallback,
          // so logos get only this background.
          imageView.setBackgroundResource(if (isLogo) logoBackground.second else avatarBackground.second)
          onFailedImage?.let {
            imageView.setImageResource(it)
            // Clips the fallback image to the view's outline, which by default follows the
            // background just set.
            imageView.clipToOutline = true
          }
          // Returning true stops Glide from also applying its own error handling to the target.
          return true
        }
      })
      .into(imageView)
  }
}

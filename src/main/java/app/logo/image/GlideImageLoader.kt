/*
 * Loads a logo's URL into an ImageView with Glide, passing the logo's scaling mode through
 * setScaleMode first.
 */
package app.logo.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import dosh.core.model.Image
import ui.widget.setScaleMode

class GlideImageLoader : ImageLoader {

    override fun loadLogo(view: ImageView, logo: Image) {
        Glide.with(view).load(logo.url).setScaleMode(logo.scalingMode).into(view)
    }

}

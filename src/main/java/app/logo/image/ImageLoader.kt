/*
 * Contract for drawing an Image logo into a given ImageView.
 */
package app.logo.image

import android.widget.ImageView
import dosh.core.model.Image

interface ImageLoader {
    fun loadLogo(view: ImageView, logo: Image)
}

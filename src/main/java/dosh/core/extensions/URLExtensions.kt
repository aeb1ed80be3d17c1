package dosh.core.extensions

import android.net.Uri
import dosh.core.Location
import dosh.core.model.Image

/**
 * Get [Image] if receiving [Uri] has image URL.
 * If the parameter [imageURLParameter] is found, returns an [Image] with a scaling mode of
 * [Image.ScalingMode.UNKNOWN]. Returns null if no image was found.
 *
 * @param imageURLParameter Parameter to go be parsed for.
 *
 * @return Returns [Image] else null is if no image was found.
 */
internal fun Uri.getImage(imageURLParameter: String = "image"): Image? {
    // The parameter value is used as the image URL unchanged. A parameter that is present but
    // empty still yields an Image.
    return getQueryParameter(imageURLParameter)?.let { url -> Image(url, Image.ScalingMode.UNKNOWN) }
}

/**
 * Get [Location] if receiving [Uri] has location url.
 * [latitudeNameParameter] and [longitudeParameter] must both be present for a location to been
 * parsed from [Uri]. Returns null if there is not both parameters.
 *
 * @param latitudeNameParameter Parameter to be parsed for latitude value.
 * @param longitudeParameter Parameter to be parsed for longitude value.
 *
 * @return Returns [Location] if both [latitudeNameParameter] and [longitudeParameter] is found,
 * else null.
 */
internal fun Uri.getLocation(latitudeNameParameter: String = "lat", longitudeParameter: String = "lon"): Location? {
    // Both parameters are read first, so if either one is missing the result is null.
    val lat: String? = getQueryParameter(latitudeNameParameter)
    val lon: String? = getQueryParameter(longitudeParameter)
    return lat?.toDoubleOrNull()?.let { latValue -> lon?.toDoubleOrNull()?.let { lonValue -> Location(latValue, lonValue) } }
}

/**
 * Returns the url scheme with host: e.g. if receiver is "http://www.example.com/path?key=value", this will return "http://www.example.com/"
 */
internal fun Uri.toSchemeHost(): String = "$scheme://$host/"

/**
 * Returns a [Uri] form a given [String] if possible.
 */
internal fun String.toURI(): Uri? = try { Uri.parse(this) } catch (e: Exception) { null }

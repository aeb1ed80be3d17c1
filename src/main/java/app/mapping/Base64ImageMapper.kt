/*
 * Converts a base64 image fragment into the core image model, copying icon data and scale factor
 * and mapping any tint color through ColorMapper.
 */
package app.mapping

import app.feed.Base64ImageDetails
import dosh.core.model.Base64Image

object Base64ImageMapper {
    fun toBase64Image(data: Base64ImageDetails): Base64Image {
        return Base64Image(
            icon = data.base64,
            scaleFactor = data.scaleFactor,
            tintColor = data.tintColor?.fragments?.dynamicColorDetails?.let { ColorMapper.toDynamicColor(it) }
        )
    }

    /**
     * Null details give null.
     */
    fun toBase64ImageOrNull(data: Base64ImageDetails?): Base64Image? {
        return data?.let { toBase64Image(it) }
    }}

/*
 * Converts a feed brand-details fragment into a core Brand, with the logo passed to ImageMapper,
 * which may return null.
 */
package app.mapper

import app.feed.CoreBrandDetails
import app.mapping.ImageMapper
import dosh.core.model.brand.Brand

object BrandMapper {

    fun toBrand(data: CoreBrandDetails): Brand {
        return Brand(
            id = data.id,
            name = data.name,
            logo = ImageMapper.toImageOrNull(data.logo?.fragments?.imageDetails)
        )
    }
}

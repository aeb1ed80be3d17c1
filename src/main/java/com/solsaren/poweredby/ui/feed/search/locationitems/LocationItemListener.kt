package com.solsaren.poweredby.ui.feed.search.locationitems

import dosh.core.ui.common.adapter.GenericListener

/**
 * What the location rows of the search screen report a tap to.
 */
interface LocationItemListener : GenericListener<LocationItemWrapper>

package com.renvozo.rms.composition.presentation.view.hub.list

import com.renvozo.features.vpnhubs.core.Hub

/**
 * The index must be within items, or the lookup throws.
 */
class ItemsIndexedContentType(
    private val items: List<Hub>,
) : (Int) -> Any? by { index ->
    // The item is looked up, but no content type is given.
    items[index]
    null
}

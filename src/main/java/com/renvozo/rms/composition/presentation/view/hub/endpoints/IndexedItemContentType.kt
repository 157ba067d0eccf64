/*
 * Content-type lookup by position over a fixed endpoint list.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import com.renvozo.features.vpnhubs.details.endpoints.HubEndpoint

internal class IndexedItemContentType(
    private val items: List<HubEndpoint>,
) : (Int) -> Any? {
    // Items have no distinct content type.
    override fun invoke(index: Int): Any? {
        // Reading the element still throws for an index outside items.
        items[index]
        return null
    }
}

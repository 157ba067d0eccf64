package com.renvozo.rms.composition.presentation.view.hub.client

import com.renvozo.features.vpnhubs.details.clients.VPNClient

/**
 * Gives every client the same null content type.
 */
private class IndexedItemType(
    private val items: List<VPNClient>
) : (Int) -> Any? {
    // Items have no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

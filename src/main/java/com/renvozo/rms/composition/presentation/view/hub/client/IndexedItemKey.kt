/*
 * Turns a key function that takes an index and a client into a lookup by index alone, over a fixed
 * list.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

import com.renvozo.features.vpnhubs.details.clients.VPNClient

private class IndexedItemKey(
    private val key: (Int, VPNClient) -> Any,
    private val items: List<VPNClient>
) : (Int) -> Any {
    /**
     * For example, index 2 gives key(2, items[2]).
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}

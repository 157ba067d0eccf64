/*
 * Keys list items by hub id alone, ignoring the index.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import com.renvozo.features.vpnhubs.core.Hub

private object HubKey : (Int, Hub) -> Any {
    override fun invoke(
        index: Int,
        hub: Hub,
    ) = hub.id
}

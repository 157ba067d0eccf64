/*
 * Declares the hub list actions that an implementer handles: filtering, opening the drawer,
 * creating hubs, and viewing, editing or acting on a hub. Most methods also take callbacks that
 * the implementer invokes with the result, such as the new hub's type, a chosen duration, an
 * edited name or the selected tags.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubsType

interface VPNHubsDelegate {
    fun onFilter()
    fun onHubTags(hub: Hub)
    fun onOpenDrawer()
    fun onNewVPNHub(
        type: HubsType,
        onCreated: (HubsType) -> Unit
    )
    fun onHubActions(
        hub: Hub,
        onEnable: () -> Unit,
        onDisable: () -> Unit,
        onRestart: () -> Unit,
        onRemove: () -> Unit
    )

    fun onHubDetails(
        hub: Hub,
        onBacked: () -> Unit
    )

    fun onSelectDuration(
        onSelected: (Int) -> Unit
    )

    fun onEditHubName(
        hub: Hub,
        onUpdated: (String) -> Unit
    )

    fun onEditHubDescription(
        hub: Hub,
        onUpdated: (String) -> Unit
    )

    fun onEditHubTags(tags: List<Hub.Tag>, onSelected: (List<Hub.Tag>) -> Unit)
}

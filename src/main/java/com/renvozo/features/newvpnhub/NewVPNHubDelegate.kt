/*
 * Navigation hooks for VPN creation; each picker method takes a callback that receives its result,
 * while onBack takes no arguments.
 */
package com.renvozo.features.newvpnhub

interface NewVPNHubDelegate {

    fun onAddVPNDevice(onSelected: (List<SelectedDeviceEndpoint>) -> Unit)

    fun onSelectLocation(
        locations: List<Zone>,
        initiallySelected: Zone?,
        onSelected: (Zone) -> Unit
    )

    fun onSelectTags(current: List<SelectedTag>, onApplied: (List<SelectedTag>) -> Unit)

    fun onBack()
}

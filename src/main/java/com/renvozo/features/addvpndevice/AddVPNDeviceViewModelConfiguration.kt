/*
 * Two configurations: Select passes chosen endpoints to a callback; AddOnExistingHub carries
 * hubId, an AddVPNDevice and onAdded.
 */
package com.renvozo.features.addvpndevice

sealed class AddVPNDeviceViewModelConfiguration {
    data class Select(
        val onSelected: (List<SelectedEndpoint>) -> Unit,
    ): AddVPNDeviceViewModelConfiguration()
    data class AddOnExistingHub(
        val hubId: Int,
        val onAdd: AddVPNDevice,
        val onAdded: () -> Unit,
    ): AddVPNDeviceViewModelConfiguration()
}

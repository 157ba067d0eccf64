/*
 * Navigation callbacks: back, plus client and device pickers that report the choice via onApplied.
 */
package com.renvozo.features.addvpndevice

interface AddVPNDeviceDelegate {
    fun onBack()
    fun onSelectClient(hubId: Int, current: SelectedClient?, onApplied: (SelectedClient) -> Unit)
    fun onSelectDevice(current: SelectedClient?, onApplied: (SelectedClient) -> Unit)
}

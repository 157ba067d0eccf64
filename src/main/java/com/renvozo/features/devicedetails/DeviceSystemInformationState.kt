/*
 * Models the stages of showing device system information, from idle through loading to content or
 * error.
 */
package com.renvozo.features.devicedetails

sealed class DeviceSystemInformationState {
    data object Idle : DeviceSystemInformationState()
    /**
     * Loading and Error hold the expected ports, so a port list exists even without fetched data.
     */
    data class Loading(val expectedPorts: List<ExpectedDevicePort>) : DeviceSystemInformationState()
    data class Content(val data: DeviceSystemInformation, val refreshing: Boolean = false) : DeviceSystemInformationState()
    data class Error(val expectedPorts: List<ExpectedDevicePort>) : DeviceSystemInformationState()
}

/*
 * Device endpoint returned by onAddVPNDevice; CreateVPNQuickConnect takes a list of these.
 */
package com.renvozo.features.newvpnhub

data class SelectedDeviceEndpoint(
    val deviceId: Int,
    val deviceName: String,
    val name: String,
    val ip: String
)

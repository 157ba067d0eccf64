/*
 * Receives the back action forwarded by CreateNewDeviceVPNConfigurationViewModel.
 */
package com.renvozo.features.newdevicevpnconfiguration

interface NewDeviceVPNConfigurationDelegate {
    fun onBack()
}

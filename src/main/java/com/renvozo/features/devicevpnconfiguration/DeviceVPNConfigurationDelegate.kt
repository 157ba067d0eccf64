package com.renvozo.features.devicevpnconfiguration

/**
 * DeviceVPNConfigurationViewModel forwards each of its actions to these methods unchanged.
 */
interface DeviceVPNConfigurationDelegate {

    /**
     * Navigate back.
     */
    fun onBack()

    /**
     * Navigate to new VPN configuration.
     */
    fun onNewVPNConfiguration()
}

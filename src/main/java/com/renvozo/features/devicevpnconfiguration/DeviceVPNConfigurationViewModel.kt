/*
 * Passes back and new-VPN-configuration actions straight to the injected delegate, keeping
 * navigation outside the view model.
 */
package com.renvozo.features.devicevpnconfiguration

import com.renvozo.viewmodel.ViewModel

class DeviceVPNConfigurationViewModel(
    private val delegate: DeviceVPNConfigurationDelegate
) : ViewModel() {

    fun onBack() {
        delegate.onBack()
    }

    fun onNewVPNConfiguration() {
        delegate.onNewVPNConfiguration()
    }
}

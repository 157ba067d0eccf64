/*
 * Relays the WiFi screen's back action to its delegate, with no other logic.
 */
package com.renvozo.features.devicewifi

import com.renvozo.viewmodel.ViewModel

class DeviceWiFiViewModel(
    private val delegate: DeviceWiFiDelegate
) : ViewModel() {

    fun onBack() {
        delegate.onBack()
    }
}

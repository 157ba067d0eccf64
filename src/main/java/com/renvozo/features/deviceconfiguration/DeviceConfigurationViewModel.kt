/*
 * Holds no state; onBack simply forwards to the delegate passed at construction.
 */
package com.renvozo.features.deviceconfiguration

import com.renvozo.viewmodel.ViewModel

class DeviceConfigurationViewModel(private val delegate: DeviceConfigurationDelegate) : ViewModel() {

    fun onBack() {
        delegate.onBack()
    }
}

/*
 * Passes onBack straight to the delegate and holds no state of its own.
 */
package com.renvozo.features.newdevicevpnconfiguration

import com.renvozo.viewmodel.ViewModel

class CreateNewDeviceVPNConfigurationViewModel(private val delegate: NewDeviceVPNConfigurationDelegate) : ViewModel() {

    fun onBack() = delegate.onBack()

}

/*
 * Holds no state; onBack simply forwards to the delegate passed at construction.
 */
package com.renvozo.features.devicealerts

import com.renvozo.viewmodel.ViewModel

class DeviceAlertsViewModel(private val delegate: DeviceAlertsDelegate) : ViewModel() {

    fun onBack() {
        delegate.onBack()
    }
}

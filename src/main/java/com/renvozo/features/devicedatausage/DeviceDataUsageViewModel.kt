/*
 * Holds no state; onBack simply forwards to the delegate passed at construction.
 */
package com.renvozo.features.devicedatausage

import com.renvozo.viewmodel.ViewModel

class DeviceDataUsageViewModel(private val delegate: DeviceDataUsageDelegate) : ViewModel() {

    fun onBack() {
        delegate.onBack()
    }
}

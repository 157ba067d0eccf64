/*
 * Forwards the password manager screen's back and summary actions to its delegate, holding no
 * state.
 */
package com.renvozo.features.devicepasswordmanager

import com.renvozo.viewmodel.ViewModel

class DevicePasswordManagerViewModel(
    private val delegate: DevicePasswordManagerDelegate
) : ViewModel() {
    fun onBack() = delegate.onBack()
    fun onSummary() = delegate.onSummary()
}

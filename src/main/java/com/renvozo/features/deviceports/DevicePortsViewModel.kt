/*
 * Forwards back and new-remote-access actions to the ports delegate, holding no state.
 */
package com.renvozo.features.deviceports

import com.renvozo.viewmodel.ViewModel

class DevicePortsViewModel(
    private val delegate: DevicePortsDelegate
) : ViewModel() {
    fun onBack() = delegate.onBack()
    fun onNewRemoteAccess() = delegate.onNewRemoteAccess()
}

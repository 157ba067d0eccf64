/*
 * Exposes only a back action, which it passes straight to the delegate given at construction.
 */
package com.renvozo.features.pendingdeviceupdates

import com.renvozo.viewmodel.ViewModel

class PendingDeviceUpdatesViewModel(
    private val delegate: PendingDeviceUpdatesDelegate
) : ViewModel() {

    fun onBack() = delegate.onBack()
}

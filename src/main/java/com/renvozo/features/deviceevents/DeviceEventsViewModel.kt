/*
 * Forwards the back action to the delegate given at construction and holds no state.
 */
package com.renvozo.features.deviceevents

import com.renvozo.viewmodel.ViewModel

class DeviceEventsViewModel(
    private val delegate: DeviceEventsDelegate
): ViewModel() {

    fun onBack() {
        delegate.onBack()
    }
}

/*
 * Passes its single close action straight to a caller-supplied nested Delegate and holds no state.
 */
package com.renvozo.features.devicepasswordssummary

import com.renvozo.viewmodel.ViewModel

class DevicePasswordsSummaryViewModel(
    private val delegate: Delegate
) : ViewModel() {
    interface Delegate {
        fun onClose()
    }

    fun onClose() = delegate.onClose()
}

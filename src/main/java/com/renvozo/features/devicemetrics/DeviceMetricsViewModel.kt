/*
 * Exposes back and filter actions to the UI, each passed straight to the injected delegate.
 */
package com.renvozo.features.devicemetrics

import com.renvozo.viewmodel.ViewModel

class DeviceMetricsViewModel(
    private val delegate: DeviceMetricsDelegate
) : ViewModel() {
    fun onBack() = delegate.onBack()
    fun onFilter() = delegate.onFilter()
}

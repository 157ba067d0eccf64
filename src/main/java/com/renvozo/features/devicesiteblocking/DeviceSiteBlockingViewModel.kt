/*
 * Forwards each site-blocking screen action (back, settings, new rule) unchanged to the injected
 * delegate, which decides the navigation.
 */
package com.renvozo.features.devicesiteblocking

import com.renvozo.viewmodel.ViewModel

class DeviceSiteBlockingViewModel(
    private val delegate: DeviceSiteBlockingDelegate
) : ViewModel() {

    fun onBack() {
        delegate.onBack()
    }

    fun onSettings() {
        delegate.onSettings()
    }

    fun onNewRule() {
        delegate.onNewRule()
    }
}

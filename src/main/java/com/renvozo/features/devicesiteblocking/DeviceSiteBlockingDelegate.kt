package com.renvozo.features.devicesiteblocking

/**
 * Navigation target for DeviceSiteBlockingViewModel, which forwards each call here unchanged.
 */
interface DeviceSiteBlockingDelegate {

    /**
     * Navigate back.
     */
    fun onBack()

    /**
     * Navigate to settings.
     */
    fun onSettings()

    /**
     * Navigate to new rule.
     */
    fun onNewRule()
}

/*
 * Defines the single onBack callback that DeviceConfigurationViewModel forwards calls to.
 */
package com.renvozo.features.deviceconfiguration

interface DeviceConfigurationDelegate {
    fun onBack()
}

/*
 * Callback through which CreateNewDeviceAlertViewModel hands off its back action.
 */
package com.renvozo.features.newdevicealert

interface NewDeviceAlertDelegate {
    fun onBack()
}

/*
 * Creates status-change alert configurations for one device, with one entry point per direction of
 * change. Each method fixes its subtype in a new StatusChangeAlertConfiguration.Builder, applies
 * the caller's optional block, then returns the built result.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype

class StatusChangeAlertConfigurationBuilder {
    fun onOnlineToOffline(
        deviceId: Int,
        action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        message: String,
        builder: StatusChangeAlertConfiguration.Builder.() -> Unit = {}
    ): StatusChangeAlertConfiguration {
        val configurationBuilder = StatusChangeAlertConfiguration.Builder(
            deviceId,
            AlertConfigurationSubtype.ONLINE_TO_OFFLINE,
            action,
            message
        )
        // The caller's block runs before build(), so any settings it makes take effect; the
        // default empty block builds from the constructor arguments alone.
        builder(configurationBuilder)
        return configurationBuilder.build()
    }

    fun onOfflineToOnline(
        deviceId: Int,
        action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        message: String,
        builder: StatusChangeAlertConfiguration.Builder.() -> Unit = {}
    ): StatusChangeAlertConfiguration {
        // Same flow as onOnlineToOffline, differing only in subtype.
        val configurationBuilder = StatusChangeAlertConfiguration.Builder(
            deviceId,
            AlertConfigurationSubtype.OFFLINE_TO_ONLINE,
            action,
            message
        )
        builder(configurationBuilder)
        return configurationBuilder.build()
    }
}

/*
 * Provides the entry points for creating a mobile-data alert configuration. Each method creates
 * the matching builder, applies any optional settings and returns the built configuration typed as
 * MobileDataAlertConfiguration.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationPeriod
import com.renvozo.rms.services.alertConfiguration.value.SIMCard

/**
 * The internal constructor means only code in the same module can obtain this builder.
 */
class MobileDataAlertConfigurationBuilder internal constructor() {
    fun onDisconnected(
        deviceId: Int,
        phone: String,
        message: String
    ) = MobileDataAlertConfiguration.OnDisconnectedBuilder(
        deviceId = deviceId,
        phone = phone,
        message = message
    ).build()

    /**
     * The builder block runs on the OnConnectedBuilder before build, so its withSubject or
     * withRedundancyProtection calls take effect. The empty default leaves both fields null.
     */
    fun onConnected(
        deviceId: Int,
        action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        message: String,
        builder: MobileDataAlertConfiguration.OnConnectedBuilder.() -> Unit = {}
    ) = MobileDataAlertConfiguration.OnConnectedBuilder(
        deviceId = deviceId,
        action = action,
        message = message
    ).apply(builder).build()

    fun onWarning(
        deviceId: Int,
        dataLimit: Int,
        simCard: SIMCard,
        period: AlertConfigurationPeriod,
        starts: Int,
        phone: String
    ) = MobileDataAlertConfiguration.OnWarningBuilder(
        deviceId = deviceId,
        dataLimit = dataLimit,
        simCard = simCard,
        period = period,
        starts = starts,
        phone = phone
    ).build()
}

/*
 * Gives one entry point per SIM-switch direction. Each method fixes the subtype, creates a
 * Builder, runs the caller's block on it with apply, then calls build.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype

class SIMSwitchAlertConfigurationBuilder {

    fun onSIM1ToSIM2(
        deviceId: Int,
        action: (actionBuilder: AlertConfigurationActionBuilder) -> AlertConfigurationAction,
        message: String,
        builder: SIMSwitchAlertConfiguration.Builder.()-> Unit = {}
    ): SIMSwitchAlertConfiguration {
        return SIMSwitchAlertConfiguration.Builder(
            deviceId,
            AlertConfigurationSubtype.SIM1_TO_SIM2,
            action,
            message)
            .apply(builder)
            .build()
    }

    fun onSIM2ToSIM1(
        deviceId: Int,
        action: (actionBuilder: AlertConfigurationActionBuilder) -> AlertConfigurationAction,
        message: String,
        builder: SIMSwitchAlertConfiguration.Builder.()-> Unit = {}
    ): SIMSwitchAlertConfiguration {
        // Same flow as onSIM1ToSIM2, with only the subject direction changed to SIM2_TO_SIM1.
        return SIMSwitchAlertConfiguration.Builder(
            deviceId,
            AlertConfigurationSubtype.SIM2_TO_SIM1,
            action,
            message)
            .apply(builder)
            .build()
    }
}

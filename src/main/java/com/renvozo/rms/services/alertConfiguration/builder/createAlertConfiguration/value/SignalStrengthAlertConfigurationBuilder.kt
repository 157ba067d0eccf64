/*
 * Offers one factory method per signal-strength band, each opening a
 * SignalStrengthAlertConfiguration.Builder with a fixed AlertConfigurationSubtype. The caller's
 * device, action lambda and message pass straight into that builder. The optional builder lambda
 * then runs against it, and build() produces the configuration, so the methods differ only in the
 * subtype they set.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class SignalStrengthAlertConfigurationBuilder {
    /**
     * Yields a configuration whose subtype is MINUS_121_113_DBM; the action lambda is handed over
     * unevaluated, so when it runs is up to the builder.
     */
    fun onMinus121to113dBm(
        deviceId: DeviceID,
        action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        message: Message,
        builder: SignalStrengthAlertConfiguration.Builder.() -> Unit = {}
    ): SignalStrengthAlertConfiguration =
        SignalStrengthAlertConfiguration.Builder(deviceId, AlertConfigurationSubtype.MINUS_121_113_DBM, action, message).apply {
            // The caller's lambda runs on the new builder before build(), so anything it sets
            // lands in the result; the default empty lambda leaves the builder as constructed.
            builder.invoke(this)
        }.build()

    /**
     * Same steps as onMinus121to113dBm with only the subtype changed; a new band needs just
     * another method like these with its own subtype.
     */
    fun onMinus113to98dBm(
        deviceId: DeviceID,
        action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        message: Message,
        builder: SignalStrengthAlertConfiguration.Builder.() -> Unit = {}
    ): SignalStrengthAlertConfiguration =
        SignalStrengthAlertConfiguration.Builder(deviceId, AlertConfigurationSubtype.MINUS_113_98_DBM, action, message).apply {
            builder.invoke(this)
        }.build()

    fun onMinus98to93dBm(
        deviceId: DeviceID,
        action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        message: Message,
        builder: SignalStrengthAlertConfiguration.Builder.() -> Unit = {}
    ): SignalStrengthAlertConfiguration =
        SignalStrengthAlertConfiguration.Builder(deviceId, AlertConfigurationSubtype.MINUS_98_93_DBM, action, message).apply {
            builder.invoke(this)
        }.build()

    fun onMinus93to75dBm(
        deviceId: DeviceID,
        action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        message: Message,
        builder: SignalStrengthAlertConfiguration.Builder.() -> Unit = {}
    ): SignalStrengthAlertConfiguration =
        SignalStrengthAlertConfiguration.Builder(deviceId, AlertConfigurationSubtype.MINUS_93_75_DBM, action, message).apply {
            builder.invoke(this)
        }.build()

    fun onMinus75to60dBm(
        deviceId: DeviceID,
        action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        message: Message,
        builder: SignalStrengthAlertConfiguration.Builder.() -> Unit = {}
    ): SignalStrengthAlertConfiguration =
        SignalStrengthAlertConfiguration.Builder(deviceId, AlertConfigurationSubtype.MINUS_75_60_DBM, action, message).apply {
            builder.invoke(this)
        }.build()

    /**
     * Highest band offered here, set to MINUS_60_50_DBM.
     */
    fun onMinus60to50dBm(
        deviceId: DeviceID,
        action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        message: Message,
        builder: SignalStrengthAlertConfiguration.Builder.() -> Unit = {}
    ): SignalStrengthAlertConfiguration =
        SignalStrengthAlertConfiguration.Builder(deviceId, AlertConfigurationSubtype.MINUS_60_50_DBM, action, message).apply {
            builder.invoke(this)
        }.build()
}

/*
 * Models a signal-strength alert configuration whose type is always SIGNAL_STRENGTH. The caller
 * supplies the device id, subtype, action, subject and message. Instances come from the nested
 * Builder: it is created with the required values, may receive withSubject, and then build calls
 * the action lambda and returns a private data subclass.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType

sealed class SignalStrengthAlertConfiguration(
    override val deviceId: Int,
    override val subtype: AlertConfigurationSubtype,
    override val action: AlertConfigurationAction,
    override val subject: String? = null,
    override val message: String
) : AlertConfiguration(
    deviceId,
    AlertConfigurationType.SIGNAL_STRENGTH,
    subtype,
    action,
    subject,
    message
) {
    /**
     * The constructor is internal, so code outside this module cannot create a Builder. It keeps
     * the action as a lambda until build supplies an AlertConfigurationActionBuilder.
     */
    class Builder internal constructor(
        private val deviceId: Int,
        private val subtype: AlertConfigurationSubtype,
        private val action: (actionBuilder: AlertConfigurationActionBuilder) -> AlertConfigurationAction,
        private val message: String
    ) {

        private var subject: String? = null

        fun withSubject(value: String) = apply { this.subject = value }

        /**
         * Runs the action lambda anew on every call with a new AlertConfigurationActionBuilder.
         * The subject is null unless withSubject was called.
         */
        internal fun build(): SignalStrengthAlertConfiguration {
            return BuiltSignalStrengthAlertConfiguration(
                deviceId,
                subtype,
                action(AlertConfigurationActionBuilder()),
                message,
                subject
            )
        }

        /**
         * Reorders message and subject when passing them to the parent constructor. Being a data
         * class, two builds with equal values compare equal.
         */
        private data class BuiltSignalStrengthAlertConfiguration(
            override val deviceId: Int,
            override val subtype: AlertConfigurationSubtype,
            override val action: AlertConfigurationAction,
            override val message: String,
            override var subject: String? = null
        ) : SignalStrengthAlertConfiguration(deviceId, subtype, action, subject, message)
    }
}

/*
 * Models a SIM-switch alert configuration whose type is always SIM_SWITCH, while device id,
 * subtype, action, subject and message come from the caller. The nested Builder keeps the required
 * values, lets withSubject change the subject, and on build turns the action lambda into an action
 * before wrapping everything in a private data subclass.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType

sealed class SIMSwitchAlertConfiguration(
    override val deviceId: Int,
    override val subtype: AlertConfigurationSubtype,
    override val action: AlertConfigurationAction,
    override val subject: String? = null,
    override val message: String
) : AlertConfiguration(
    deviceId,
    AlertConfigurationType.SIM_SWITCH,
    subtype,
    action,
    subject,
    message
) {
    class Builder internal constructor(
        private val deviceId: Int,
        private val subtype: AlertConfigurationSubtype,
        private val action: (actionBuilder: AlertConfigurationActionBuilder) -> AlertConfigurationAction,
        private val message: String
    ) {
        /**
         * Stays null unless withSubject runs before build; a later call replaces an earlier one.
         */
        private var subject: String? = null

        fun withSubject(value: String) = apply { this.subject = value }

        /**
         * Calls the action lambda once per build, each time with a fresh
         * AlertConfigurationActionBuilder. Message and subject are passed in the subclass's own
         * order.
         */
        internal fun build(): SIMSwitchAlertConfiguration {
            return BuiltSIMSwitchAlertConfiguration(
                deviceId,
                subtype,
                action(AlertConfigurationActionBuilder()),
                message,
                subject
            )
        }

        /**
         * Takes message before subject but hands them to the parent in the order it expects.
         * Equality compares all five constructor values.
         */
        private data class BuiltSIMSwitchAlertConfiguration(
            override val deviceId: Int,
            override val subtype: AlertConfigurationSubtype,
            override val action: AlertConfigurationAction,
            override val message: String,
            override var subject: String? = null
        ) : SIMSwitchAlertConfiguration(deviceId, subtype, action, subject, message)
    }
}

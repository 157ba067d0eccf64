/*
 * Defines status-change alert configurations, passing STATUS_CHANGE as the type to
 * AlertConfiguration. The nested Builder stores the device, subtype, action lambda and message,
 * and takes an optional subject through withSubject. Its build() evaluates the action and wraps
 * everything in a private data class, the only concrete subclass here.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType

sealed class StatusChangeAlertConfiguration(
    override val deviceId: DeviceID,
    override val subtype: AlertConfigurationSubtype,
    override val action: AlertConfigurationAction,
    override val subject: Subject? = null,
    override val message: Message,
) : AlertConfiguration(
    deviceId,
    AlertConfigurationType.STATUS_CHANGE,
    subtype,
    action,
    subject,
    message
) {
    /**
     * The internal constructor means code outside this module cannot create a Builder directly.
     */
    class Builder internal constructor(
        private val deviceId: DeviceID,
        private val subtype: AlertConfigurationSubtype,
        private val action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        private val message: Message,
    ) {
        /**
         * Stays null unless withSubject is called, and is then handed to the result unchanged.
         */
        private var subject: String? = null

        infix fun withSubject(value: Subject): Builder = this.apply {
            this.subject = value
        }

        private data class BuiltStatusChangeAlertConfiguration(
            override val deviceId: DeviceID,
            override val subtype: AlertConfigurationSubtype,
            override val action: AlertConfigurationAction,
            override val message: Message,
            override var subject: String? = null
        ) : StatusChangeAlertConfiguration(
            deviceId,
            subtype,
            action,
            subject,
            message
        )

        /**
         * Runs the action lambda on a new AlertConfigurationActionBuilder here, so each build()
         * call evaluates it afresh.
         */
        internal fun build(): StatusChangeAlertConfiguration {
            return BuiltStatusChangeAlertConfiguration(
                deviceId,
                subtype,
                action(AlertConfigurationActionBuilder()),
                message,
                subject
            )
        }
    }
}

/*
 * Defines mobile-data alert configurations as a closed set of three variants, with one builder per
 * variant. The base class holds every field any variant may need, all nullable and null by
 * default. Each variant re-declares only the fields it requires, as non-null, and forwards them
 * up. The type is always MOBILE_DATA, and the subtype depends on which variant is built.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationPeriod
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType
import com.renvozo.rms.services.alertConfiguration.value.RedundancyProtection
import com.renvozo.rms.services.alertConfiguration.value.SIMCard

/**
 * Because the class is sealed, its only subclasses are the three variants below, so a when over it
 * can be exhaustive. Fields that a variant does not forward stay null; for example, a Disconnected
 * has a null action, dataLimit and simCard.
 */
sealed class MobileDataAlertConfiguration(
    override val deviceId: Int,
    override val subtype: AlertConfigurationSubtype,
    override val action: AlertConfigurationAction? = null,
    override val subject: String? = null,
    override val message: String? = null,
    override val redundancyProtection: RedundancyProtection.Enabled? = null,
    override val phone: String? = null,
    override val dataLimit: Int? = null,
    override val simCard: SIMCard? = null,
    override val period: AlertConfigurationPeriod? = null,
    override val starts: Int? = null
) : AlertConfiguration(deviceId, AlertConfigurationType.MOBILE_DATA, subtype) {
    /**
     * Requires phone and message and forwards nothing else, so action, subject and redundancy
     * protection stay null.
     */
    data class Disconnected(
        override val deviceId: Int,
        override val phone: String,
        override val message: String
    ) : MobileDataAlertConfiguration(
        deviceId = deviceId,
        subtype = AlertConfigurationSubtype.DISCONNECTED,
        message = message,
        phone = phone
    )

    /**
     * Action and message are required. Redundancy protection and subject may stay null, and phone
     * is never set.
     */
    data class Connected(
        override val deviceId: Int,
        override val action: AlertConfigurationAction,
        override val message: String,
        override val redundancyProtection: RedundancyProtection.Enabled? = null,
        override val subject: String? = null
    ) : MobileDataAlertConfiguration(
        deviceId = deviceId,
        subtype = AlertConfigurationSubtype.CONNECTED,
        action = action,
        subject = subject,
        message = message,
        redundancyProtection = redundancyProtection
    )

    /**
     * All six threshold fields are required, and no message or subject is carried.
     */
    data class Warning(
        override val deviceId: Int,
        override val dataLimit: Int,
        override val simCard: SIMCard,
        override val period: AlertConfigurationPeriod,
        override val starts: Int,
        override val phone: String
    ) : MobileDataAlertConfiguration(
        deviceId = deviceId,
        subtype = AlertConfigurationSubtype.WARNING,
        dataLimit = dataLimit,
        simCard = simCard,
        period = period,
        starts = starts,
        phone = phone
    )

    /**
     * The constructor and build are internal, so code outside this module reaches this builder
     * only through MobileDataAlertConfigurationBuilder.onDisconnected.
     */
    class OnDisconnectedBuilder internal constructor(
        private val deviceId: Int,
        private val phone: String,
        private val message: String
    ) {
        internal fun build(): MobileDataAlertConfiguration {
            return Disconnected(
                deviceId = deviceId,
                phone = phone,
                message = message
            )
        }
    }

    /**
     * Unlike the other two builders, this one keeps the action as a lambda with receiver and takes
     * optional settings through chained calls before build.
     */
    class OnConnectedBuilder internal constructor(
        private val deviceId: Int,
        private val action: AlertConfigurationActionBuilder.() -> AlertConfigurationAction,
        private val message: String
    ) {
        /**
         * Both fields stay null unless the matching with call runs, and calling one twice keeps
         * the last value.
         */
        private var redundancyProtection: RedundancyProtection.Enabled? = null
        private var subject: String? = null

        fun withSubject(value: String) = apply { this.subject = value }
        /**
         * Each setter returns this builder through apply, so calls can be chained. The interval is
         * wrapped as RedundancyProtection.Enabled, so a configuration built here never holds a
         * disabled protection.
         */
        fun withRedundancyProtection(interval: Int) = apply { this.redundancyProtection = RedundancyProtection.Enabled(interval) }

        internal fun build(): MobileDataAlertConfiguration {
            // The action lambda runs here, once per build, against a new
            // AlertConfigurationActionBuilder, so its result is not reused between builds.
            return Connected(
                deviceId = deviceId,
                action = action(AlertConfigurationActionBuilder()),
                message = message,
                redundancyProtection = redundancyProtection,
                subject = subject
            )
        }
    }

    class OnWarningBuilder internal constructor(
        private val deviceId: Int,
        private val dataLimit: Int,
        private val simCard: SIMCard,
        private val period: AlertConfigurationPeriod,
        private val starts: Int,
        private val phone: String
    ) {
        /**
         * Copies the constructor values straight into a Warning, with no check of limit, start or
         * phone at this point.
         */
        internal fun build(): MobileDataAlertConfiguration {
            return Warning(
                deviceId = deviceId,
                dataLimit = dataLimit,
                simCard = simCard,
                period = period,
                starts = starts,
                phone = phone
            )
        }
    }
}

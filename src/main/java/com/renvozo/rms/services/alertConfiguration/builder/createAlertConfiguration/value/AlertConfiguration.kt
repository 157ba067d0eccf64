/*
 * Base of every alert configuration kind, holding the fields they share, where null means "not
 * set". build() always writes the device id, type and subtype, and writes each optional field only
 * when it is non-null. Action and redundancy protection are passed to join as whole objects, while
 * the other fields are wrapped one by one into AlertConfigurationValue entries.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationPeriod
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationValue
import com.renvozo.rms.services.alertConfiguration.value.RedundancyProtection
import com.renvozo.rms.services.alertConfiguration.value.SIMCard
import com.renvozo.rms.services.common.BodyValuesPrebuilt

/**
 * The properties are open and read through their getters in build(), so a subclass that overrides
 * one has its own value written instead.
 */
sealed class AlertConfiguration(
    internal open val deviceId: Int,
    internal open val type: AlertConfigurationType,
    internal open val subtype: AlertConfigurationSubtype,
    internal open val action: AlertConfigurationAction? = null,
    internal open val subject: String? = null,
    internal open val message: String? = null,
    internal open val redundancyProtection: RedundancyProtection.Enabled? = null,
    internal open val dataLimit: Int? = null,
    internal open val simCard: SIMCard? = null,
    internal open val period: AlertConfigurationPeriod? = null,
    internal open val starts: Int? = null,
    internal open val phone: String? = null
) : BodyValuesPrebuilt() {
    /**
     * The three required values go first in a single put; the optional ones follow in a fixed
     * order.
     */
    override fun build() {
        put(
            AlertConfigurationValue.DeviceId(deviceId),
            AlertConfigurationValue.Type(type),
            AlertConfigurationValue.Subtype(subtype),
        )
        // Optional values are only sent when set
        action?.let { join(it) }
        subject?.let { put(AlertConfigurationValue.Subject(it)) }
        message?.let { put(AlertConfigurationValue.Message(it)) }
        // Like action, this object is handed to join whole rather than wrapped in a single value.
        redundancyProtection?.let { join(it) }
        dataLimit?.let { put(AlertConfigurationValue.DataLimit(it)) }
        simCard?.let { put(AlertConfigurationValue.SIMCardNumber(it)) }
        period?.let { put(AlertConfigurationValue.Period(it)) }
        starts?.let { put(AlertConfigurationValue.Starts(it)) }
        phone?.let { put(AlertConfigurationValue.Phone(it)) }
    }
}

/*
 * Describes how an alert is delivered, as one of two sealed variants that each fix the action
 * type. build() always writes the action type and the receiving address, and adds the SMTP config
 * id only when one is set.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationActionType
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationValue
import com.renvozo.rms.services.common.BodyValuesPrebuilt

sealed class AlertConfigurationAction(
    internal val type: AlertConfigurationActionType,
    internal open val receivingEmail: String,
    internal open val smtpConfigId: Int? = null
) : BodyValuesPrebuilt() {
    override fun build() {
        put(
            AlertConfigurationValue.ActionType(type),
            AlertConfigurationValue.ReceivingEmail(receivingEmail)
        )
        // Never written for SendFromRMSEmail, which leaves this at null.
        smtpConfigId?.let { put(AlertConfigurationValue.SMTPConfigId(it)) }
    }

    /**
     * The type is fixed to SEND_FROM_RMS_EMAIL and no SMTP id is passed, so it stays null.
     */
    data class SendFromRMSEmail(
        override val receivingEmail: String
    ) : AlertConfigurationAction(AlertConfigurationActionType.SEND_FROM_RMS_EMAIL, receivingEmail = receivingEmail)

    /**
     * smtpConfigId is optional, so a SendFromEmail with no id writes only the type and the
     * address.
     */
    data class SendFromEmail(
        override val receivingEmail: String,
        override val smtpConfigId: Int? = null
    ) : AlertConfigurationAction(AlertConfigurationActionType.SEND_FROM_EMAIL, receivingEmail, smtpConfigId)
}

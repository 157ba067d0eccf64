/*
 * Gives callers a small DSL for choosing an alert action: an RMS-sent email directly, or an email
 * whose optional SMTP id is set through SendEmailBuilder.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value

class AlertConfigurationActionBuilder {
    fun sendFromRMSEmail(receivingEmail: String): AlertConfigurationAction
        = AlertConfigurationAction.SendFromRMSEmail(receivingEmail)

    /**
     * The default empty lambda yields a SendFromEmail with a null SMTP id.
     */
    fun sendFromEmail(receivingEmail: String, builder: (SendEmailBuilder.() -> Unit)  = {}) : AlertConfigurationAction {
        val sendEmailBuilder = SendEmailBuilder(receivingEmail)
        builder.invoke(sendEmailBuilder)
        return sendEmailBuilder.build()
    }

    class SendEmailBuilder(private val receivingEmail: String) {
        private var smtpConfigId: Int? = null

        fun withSMTPConfigId(value: Int) = apply { smtpConfigId = value }

        /**
         * Internal, so only sendFromEmail builds the action, after the caller's lambda has run.
         */
        internal fun build() = AlertConfigurationAction.SendFromEmail(receivingEmail, smtpConfigId)
    }
}

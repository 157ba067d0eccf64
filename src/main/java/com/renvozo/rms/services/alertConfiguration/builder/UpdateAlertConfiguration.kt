/*
 * Builds the PUT request that changes one alert configuration, sending only the fields the caller
 * set. Each setter stores a typed value in its own nullable field and returns this, so calls chain
 * and a later call to the same setter replaces the earlier one; enable followed by disable sends
 * Disabled. build calls buildBody, which copies each non-null field into a BodyValues and encodes
 * it as a JSON string.
 */
package com.renvozo.rms.services.alertConfiguration.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationValue
import com.renvozo.rms.services.alertConfiguration.value.RedundancyProtection
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest

class UpdateAlertConfiguration(private val id: Int) : RMSRequest {

    /**
     * Null means the field was not set and is left out of the body.
     */
    private var subject: AlertConfigurationValue.Subject? = null
    private var message: AlertConfigurationValue.Message? = null
    private var status: AlertConfigurationValue.Status? = null
    /**
     * Holds either state; only Enabled carries the interval.
     */
    private var redundancyProtection: RedundancyProtection? = null
    private var smtpConfigId: AlertConfigurationValue.SMTPConfigId? = null

    override fun build(): HttpRequestRefactored {
        val headers = mapOf(
            "Content-Type" to "application/json"
        )

        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "alerts-configurations/$id",
            body = buildBody(),
            headers = headers
        )
    }

    private fun buildBody(): String {
        val values = BodyValues()
        subject?.let { values.put(it) }
        message?.let { values.put(it) }
        status?.let { values.put(it) }
        // Adds redundancy protection with join rather than put, unlike the single values around
        // it.
        redundancyProtection?.let { values.join(it) }
        smtpConfigId?.let { values.put(it) }
        return values.encodeToJsonString()
    }

    /**
     * Set subject of alert.
     */
    fun subject(value: String) = apply { subject = AlertConfigurationValue.Subject(value) }

    /**
     * Set message of alert.
     */
    fun message(value: String) = apply { message = AlertConfigurationValue.Message(value) }

    /**
     * Enable selected alert configuration
     */
    fun enable() = apply { status = AlertConfigurationValue.Status.Enabled }

    /**
     * Disable selected alert configuration
     */
    fun disable() = apply { status = AlertConfigurationValue.Status.Disabled }

    /**
     * Enable redundancy protection with provided interval
     */
    fun enableRedundancyProtection(interval: Int) = apply { redundancyProtection = RedundancyProtection.Enabled(interval) }

    /**
     * Disable redundancy protection
     */
    fun disableRedundancyProtection() = apply { redundancyProtection = RedundancyProtection.Disabled }

    /**
     * The SMTP configuration ID used to deliver the alert.
     */
    fun smtpConfigId(value: Int) = apply { this.smtpConfigId = AlertConfigurationValue.SMTPConfigId(value) }
}

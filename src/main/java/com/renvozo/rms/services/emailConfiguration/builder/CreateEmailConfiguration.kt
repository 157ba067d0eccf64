/*
 * Builds the POST request that creates an email configuration, filling its JSON body from all six
 * constructor arguments.
 */
package com.renvozo.rms.services.emailConfiguration.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.emailConfiguration.value.EmailConfigurationValue

internal class CreateEmailConfiguration(
    name: String,
    host: String,
    port: Int,
    email: String,
    username: String,
    password: String
) : RMSRequest {

    /**
     * Values are put once at construction, so the body is fixed before build runs, and build only
     * encodes it.
     */
    private val bodyValues = BodyValues().apply {
        put(EmailConfigurationValue.Name(name))
        put(EmailConfigurationValue.Host(host))
        put(EmailConfigurationValue.Port(port))
        put(EmailConfigurationValue.Email(email))
        put(EmailConfigurationValue.Username(username))
        put(EmailConfigurationValue.Password(password))
    }

    /**
     * The Content-Type header declares JSON to match the body that encodeToJsonString produces.
     */
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "email-configurations",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )

}

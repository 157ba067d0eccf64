/*
 * Builds the PUT request that updates one email configuration, sending only the fields the caller
 * set. Each setter puts one value into the shared BodyValues and returns the same instance for
 * chaining. Build encodes whatever has been put up to that moment, so all setters must run before
 * build is called.
 */
package com.renvozo.rms.services.emailConfiguration.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.emailConfiguration.value.EmailConfigurationValue

class UpdateEmailConfiguration(
    private val id: Int
) : RMSRequest {

    /**
     * Starts empty, so only the values put by the setters below reach the encoded body.
     */
    private val bodyValues = BodyValues()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.PUT,
        path = "email-configurations/$id",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )

    /**
     * The other setters follow the same pattern, with one EmailConfigurationValue per field.
     */
    fun name(value: String) = this.apply { bodyValues.put(EmailConfigurationValue.Name(value)) }

    fun host(value: String) = this.apply { bodyValues.put(EmailConfigurationValue.Host(value)) }

    fun port(value: Int) = this.apply { bodyValues.put(EmailConfigurationValue.Port(value)) }

    fun email(value: String) = this.apply { bodyValues.put(EmailConfigurationValue.Email(value)) }

    fun username(value: String) = this.apply { bodyValues.put(EmailConfigurationValue.Username(value)) }

    fun password(value: String) = this.apply { bodyValues.put(EmailConfigurationValue.Password(value)) }

}

package com.renvozo.rms.services.emailConfiguration.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One SMTP configuration, with the fields the create/update builders send (the password is not
 * returned). Every field defaults to null, so absent keys still deserialize.
 */
@Serializable
data class EmailConfigurationResponse(
    val id: Int? = null,
    val name: String? = null,
    val host: String? = null,
    val port: Int? = null,
    val email: String? = null,
    val username: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)

/*
 * Offers create, list, update and delete operations for email configurations. Each is a suspend
 * call that builds one request object and passes it to the shared RMSHttpClient, along with the
 * response class to decode. Create and delete take fixed arguments. List and update take a lambda
 * that is applied to a fresh builder before sending, so callers set only the query parameters or
 * fields they need. Every result comes back wrapped in RMSResult.
 */
package com.renvozo.rms.services.emailConfiguration

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.emailConfiguration.builder.CreateEmailConfiguration
import com.renvozo.rms.services.emailConfiguration.builder.DeleteEmailConfiguration
import com.renvozo.rms.services.emailConfiguration.builder.GetAllEmailConfigurations
import com.renvozo.rms.services.emailConfiguration.builder.UpdateEmailConfiguration
import com.renvozo.rms.services.emailConfiguration.response.EmailConfigurationsDataListResponse

class EmailConfigurationService internal constructor(
    private val client: RMSHttpClient
) {

    suspend fun createEmailConfiguration(
        name: String,
        host: String,
        port: Int,
        email: String,
        username: String,
        password: String
    ): RMSResult<SimpleSuccessResponse> = client.request(
        CreateEmailConfiguration(
            name = name,
            host = host,
            port = port,
            email = email,
            username = username,
            password = password
        ),
        clazz = SimpleSuccessResponse::class
    )

    /**
     * With the default empty lambda, no page, search or company filter is added, so the bare
     * collection path is requested.
     */
    suspend fun getAllEmailConfigurations(
        builder: GetAllEmailConfigurations.() -> Unit = {}
    ): RMSResult<EmailConfigurationsDataListResponse> = client.request(
        GetAllEmailConfigurations().apply(builder),
        clazz = EmailConfigurationsDataListResponse::class
    )

    /**
     * Only the fields set inside the lambda are put into the request body, so the lambda must set
     * at least the fields to change.
     */
    suspend fun updateEmailConfiguration(
        id: Int,
        builder: UpdateEmailConfiguration.() -> Unit
    ): RMSResult<SimpleSuccessResponse> = client.request(
        UpdateEmailConfiguration(id).apply(builder),
        clazz = SimpleSuccessResponse::class
    )

    /**
     * Needs no builder, because the id in the path is all the request carries.
     */
    suspend fun deleteEmailConfiguration(id: Int): RMSResult<SimpleSuccessResponse> = client.request(
        DeleteEmailConfiguration(id),
        clazz = SimpleSuccessResponse::class
    )
}

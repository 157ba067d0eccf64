/*
 * Gives suspend entry points for creating, reading, listing, updating and deleting alert
 * configurations through one RMSHttpClient. Each method builds a request object and runs the
 * caller's builder lambda on it with apply, so every setting is in place before sending. It then
 * passes the object to client.request together with the class the response is read into. Create,
 * update and delete read a SimpleSuccessResponse, while the two reads use data responses.
 */
package com.renvozo.rms.services.alertConfiguration

import com.renvozo.rms.services.alertConfiguration.builder.DeleteAlertConfiguration
import com.renvozo.rms.services.alertConfiguration.builder.GetAlertConfiguration
import com.renvozo.rms.services.alertConfiguration.builder.GetAllAlertConfigurations
import com.renvozo.rms.services.alertConfiguration.builder.UpdateAlertConfiguration
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.CreateAlertConfiguration
import com.renvozo.rms.services.alertConfiguration.response.AlertConfigurationsDataListResponse
import com.renvozo.rms.services.alertConfiguration.response.SingleAlertConfigurationDataResponse
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.response.SimpleSuccessResponse

/**
 * Holds no state besides the client, so calls can be made in any order. Listing and updating
 * default to an empty builder, which leaves the request as its constructor made it, and deleting
 * needs the device id as well as the configuration id.
 */
class AlertConfigurationService(
    private val client: RMSHttpClient
) {

    /**
     * Create new alert configuration
     */
    suspend fun createAlertConfiguration(builder: CreateAlertConfiguration.() -> Unit) = client.request(
        CreateAlertConfiguration().apply(builder),
        SimpleSuccessResponse::class
    )

    /**
     * Get alert configuration with specific ID
     */
    suspend fun getAlertConfiguration(id: Int) = client.request(
        GetAlertConfiguration(id),
        SingleAlertConfigurationDataResponse::class
    )

    /**
     * Get all alert configurations, optionally filtered by company, user, device and other parameters
     */
    suspend fun getAllAlertConfigurations(builder: GetAllAlertConfigurations.() -> Unit = {}) = client.request(
        GetAllAlertConfigurations().apply(builder),
        AlertConfigurationsDataListResponse::class
    )

    /**
     * Update selected alert configuration with provided values
     */
    suspend fun updateAlertConfiguration(id: Int, builder: UpdateAlertConfiguration.() -> Unit = {}) = client.request(
        UpdateAlertConfiguration(id).apply(builder),
        SimpleSuccessResponse::class
    )

    /**
     * Delete selected alert configuration
     * */
    suspend fun deleteAlertConfiguration(deviceId: Int, alertConfigId: Int) = client.request(
        DeleteAlertConfiguration(deviceId, alertConfigId),
        SimpleSuccessResponse::class
    )

}

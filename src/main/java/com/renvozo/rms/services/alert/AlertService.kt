/*
 * Wraps the alert endpoints: each method builds one request object from the builder package and
 * passes it to the shared client, along with the response class the reply is read as.
 */
package com.renvozo.rms.services.alert

import com.renvozo.rms.services.alert.builder.AddAlertToken
import com.renvozo.rms.services.alert.builder.DeleteAlert
import com.renvozo.rms.services.alert.builder.GetAlert
import com.renvozo.rms.services.alert.builder.GetAllAlerts
import com.renvozo.rms.services.alert.response.AlertsDataListResponse
import com.renvozo.rms.services.alert.response.SingleAlertDataResponse
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.response.SimpleSuccessResponse

class AlertService(
    private val client: RMSHttpClient,
) {
    suspend fun getAlert(id: Int) = client.request(GetAlert(id), SingleAlertDataResponse::class)

    /**
     * The lambda runs on a fresh GetAllAlerts before it is sent, so filters, paging and search set
     * inside it go into the query; the empty default adds no parameters.
     */
    suspend fun getAllAlerts(builder: GetAllAlerts.() -> Unit = {}) =
        client.request(GetAllAlerts().apply(builder), AlertsDataListResponse::class)

    /**
     * Both this and deleteAlert read the reply as SimpleSuccessResponse.
     */
    suspend fun addAlertToken(token: String) = client.request(AddAlertToken(token), SimpleSuccessResponse::class)

    suspend fun deleteAlert(id: Int) = client.request(DeleteAlert(id), SimpleSuccessResponse::class)
}

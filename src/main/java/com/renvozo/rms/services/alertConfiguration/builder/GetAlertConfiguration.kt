/*
 * Builds a GET request for one alert configuration by putting the id straight into the path, so id
 * 7 gives alerts-configurations/7.
 */
package com.renvozo.rms.services.alertConfiguration.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetAlertConfiguration(
    private val id: Int
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "alerts-configurations/$id",
        )
    }
}

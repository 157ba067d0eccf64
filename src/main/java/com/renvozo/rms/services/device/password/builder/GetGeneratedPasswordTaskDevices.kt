/*
 * Builds a GET request for the devices of one generated password task. The taskId is placed into
 * the path exactly as given, so "42" becomes "tasks/42/devices".
 */
package com.renvozo.rms.services.device.password.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetGeneratedPasswordTaskDevices(private val taskId: String) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "tasks/$taskId/devices",
        )
    }
}

/*
 * Builds the DELETE request for one email configuration, addressing it by id in the path and
 * sending no body.
 */
package com.renvozo.rms.services.emailConfiguration.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

internal class DeleteEmailConfiguration(
    private val id: Int
) : RMSRequest {

    /**
     * For example, id 7 gives the path email-configurations/7.
     */
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.DELETE,
        path = "email-configurations/$id",
        headers = mapOf("Content-Type" to "application/json")
    )

}

/*
 * Builds a GET for a single alert, with the id in the path (id 7 gives alerts/7) and no query,
 * body or headers.
 */
package com.renvozo.rms.services.alert.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

/** Individual alert requests available endpoints:
 * - [GET] /alerts/{id}
 **/
class GetAlert(
    private val id: Int,
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "alerts/$id",
        )
    }
}

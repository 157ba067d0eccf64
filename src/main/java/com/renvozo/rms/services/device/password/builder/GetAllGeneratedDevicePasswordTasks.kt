/*
 * Describes the GET request that lists password generation tasks, with optional paging. page may
 * be called on the builder before build reads the accumulated query parameters.
 */
package com.renvozo.rms.services.device.password.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest

class GetAllGeneratedDevicePasswordTasks : RMSRequest, Pageable<GetAllGeneratedDevicePasswordTasks> {
    /**
     * This is a var because page reassigns it through += each time it is called.
     */
    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/passwords/generated/tasks",
            queryParams = params,
        )
    }

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllGeneratedDevicePasswordTasks {
        // Each call combines the PageBuilder output with the parameters gathered so far instead of
        // resetting them.
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }
}

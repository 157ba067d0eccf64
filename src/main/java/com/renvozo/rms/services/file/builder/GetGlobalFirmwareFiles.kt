/*
 * Builds the GET request to files/global/firmware. It starts with type set to global_firmware, and
 * callers can chain search and model parameters onto the same params object.
 */
package com.renvozo.rms.services.file.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest

class GetGlobalFirmwareFiles : RMSRequest, Searchable<GetGlobalFirmwareFiles> {

    private var params = QueryParams()

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the params
     * declaration. It seeds the type before any caller option is added.
     */
    init {
        params.put("type", "global_firmware")
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "files/global/firmware",
            queryParams = params
        )
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetGlobalFirmwareFiles {
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }

    fun deviceModels(value: Set<String>): GetGlobalFirmwareFiles {
        params.queryParamsPutStringList("model", value.toList())
        return this
    }
}

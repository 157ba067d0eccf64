/*
 * Builds a paged GET request for the sessions of one remote access configuration. Each builder
 * method changes the single shared params object and returns this instance, so calls chain and
 * build() sends whatever was added before it. Paging and sorting come from nested builders whose
 * output is merged in with +=.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue

class GetAllConnectionSessions(
    private val accessConfigId: Int,
) : RMSRequest, Pageable<GetAllConnectionSessions> {

    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/connect/$accessConfigId/sessions",
            queryParams = params
        )
    }

    override fun page(
        pageBuilder: PageBuilder.() -> Unit,
    ) = apply {
        params += PageBuilder().apply(pageBuilder).build()
    }

    fun active(
        value: Boolean,
    ) = apply {
        params.put(
            DeviceConnectionSessionsQueryValue.Active(
                value = value
            )
        )
    }

    fun expired(
        value: Boolean,
    ) = apply {
        params.put(
            DeviceConnectionSessionsQueryValue.Expired(
                value = value
            )
        )
    }

    /**
     * The lambda must call id(), or build() reads the unset lateinit field and throws
     * UninitializedPropertyAccessException.
     */
    fun sort(
        sortBuilder: SortBuilder.() -> Unit,
    ) = apply {
        params += SortBuilder().apply(sortBuilder).build()
    }

    class SortBuilder {

        private lateinit var id: ConnectionSessionsSortOption.Id

        internal fun build() = QueryParams().apply {
            SortOptionsQueryValue(
                options = setOf(id),
            ).let { value ->
                put(value.key, value.queryValue)
            }
        }

        /**
         * A later call replaces an earlier one, so only one sort option is sent; for example,
         * id(false) after id(true) leaves ascending = false.
         */
        fun id(ascending: Boolean) = apply {
            id = ConnectionSessionsSortOption.Id(ascending = ascending)
        }
    }

}

/*
 * Turns an optional limit and offset, set in a builder lambda, into query parameters; unset values
 * are left out.
 */
package com.renvozo.rms.services.common.builder

import com.renvozo.http.models.QueryParams

class PageBuilder {

    var limit: Int? = null
    var offset: Int? = null

    internal fun build(): QueryParams {
        val queryParams = QueryParams()
        limit?.let { queryParams.put("limit", it) }
        offset?.let { queryParams.put("offset", it) }
        return queryParams
    }
}

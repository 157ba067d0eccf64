/*
 * Turns optional search text into a q query parameter; null adds nothing.
 */
package com.renvozo.rms.services.common.builder

import com.renvozo.http.models.QueryParams

class SearchBuilder {

    var query: String? = null

    internal fun build(): QueryParams {
        val queryParams = QueryParams()
        query?.let { queryParams.put("q", it) }
        return queryParams
    }
}

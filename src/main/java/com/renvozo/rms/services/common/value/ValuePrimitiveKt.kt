@file:JvmName("ValuePrimitiveKt")

package com.renvozo.rms.services.common.value

import com.renvozo.http.models.QueryParams

/**
 Internal extension function to add one or more primitive query parameter values to the query params.

 @param values The query parameter values to add
 */
internal fun QueryParams.put(vararg values: QueryValue) {
    // Values are added in argument order. An empty call adds nothing.
    for (value in values) {
        put(value.key, value.queryValue)
    }
}

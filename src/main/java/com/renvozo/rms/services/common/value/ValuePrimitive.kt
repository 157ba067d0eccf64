package com.renvozo.rms.services.common.value

/**
 * Base interface for all API entity values.
 * This interface is implemented by Query params and Body params
 * @property key The parameter key used in API requests
 *
 * This is sealed so only Query and Body values are implementing it.
 */
sealed interface ValuePrimitive {
    /**
     * QueryParams.put uses this as the query parameter name.
     */
    val key: String
}

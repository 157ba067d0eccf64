package com.renvozo.rms.services.common.value

/**
 * Implemented by the value classes of each service package.
 */
interface QueryValue : ValuePrimitive {
    /**
     * Used as the query parameter value under key.
     */
    val queryValue: String
}

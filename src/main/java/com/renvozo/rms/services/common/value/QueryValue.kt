package com.renvozo.rms.services.common.value

/**
 * Being sealed, its implementations must live in this package and module.
 */
sealed interface QueryValue : ValuePrimitive {
    /**
     * Used as the query parameter value under key.
     */
    val queryValue: String
}

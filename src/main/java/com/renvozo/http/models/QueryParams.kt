package com.renvozo.http.models

/**
 * Query parameters of a request; a key put again replaces the earlier value.
 */
class QueryParams {

    private val _parameters = linkedMapOf<String, String>()

    val parameters: Map<String, String>
        get() = _parameters

    fun put(key: String, value: Any) {
        _parameters[key] = value.toString()
    }

    /**
     * List values are sent comma-joined in one parameter, like the other list filters.
     */
    fun queryParamsPutStringList(key: String, value: List<String>) {
        put(key, value.joinToString(","))
    }

    /**
     * Returns a new QueryParams; on equal keys the right-hand value wins.
     */
    operator fun plus(other: QueryParams): QueryParams {
        val result = QueryParams()
        result._parameters.putAll(_parameters)
        result._parameters.putAll(other._parameters)
        return result
    }
}

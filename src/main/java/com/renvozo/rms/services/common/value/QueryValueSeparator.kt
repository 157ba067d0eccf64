/*
 * Joins a set into one comma-separated query value, like 1,2.
 */
package com.renvozo.rms.services.common.value

abstract class QueryValueSeparator<T>(value: Set<T>) : QueryValue {

    override val queryValue: String = value.joinToString(",") { it.toString() }
}

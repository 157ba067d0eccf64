/*
 * Body fields for the credit exchange request. Each wraps an integer as a JSON primitive under its
 * key, company_id or credits, through the BodyValue contract.
 */
package com.renvozo.rms.services.dataExchange.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface DataExchangeValue {
    data class CompanyId(private val value: Int) : BodyValue, DataExchangeValue {
        override val key: String = "company_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
    data class Credits(private val value: Int) : BodyValue, DataExchangeValue {
        override val key: String = "credits"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}

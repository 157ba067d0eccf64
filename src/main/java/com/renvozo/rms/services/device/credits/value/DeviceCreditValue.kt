/*
 * Defines the key and value pairs that form one device entry in the credit-usage body. Each member
 * pairs a fixed JSON key with its value wrapped as a JsonPrimitive, and the sealed interface keeps
 * the set of members closed to this file.
 */
package com.renvozo.rms.services.device.credits.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface DeviceCreditValue {

    data class AutoExtendCredit(private val value: Boolean) : DeviceCreditValue, BodyValue {
        override val key: String = "auto_extend_credit"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class CreditEnabled(private val value: Boolean) : DeviceCreditValue, BodyValue {
        override val key: String = "credit_enabled"
        /**
         * Unlike auto_extend_credit, which stays a JSON boolean, this flag is sent as a number, so
         * true is encoded as 1.
         */
        override val jsonElement: JsonElement = JsonPrimitive(if (value) 1 else 0)
    }

    data class CreditTypeId(private val value: Int) : DeviceCreditValue, BodyValue {
        override val key: String = "credit_type_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class DeviceId(private val value: Int) : DeviceCreditValue, BodyValue {
        override val key: String = "device_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}

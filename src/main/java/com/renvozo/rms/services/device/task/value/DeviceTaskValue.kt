/*
 * Wraps each device-task field as a typed value that is both a DeviceTaskValue and a BodyValue,
 * pairing a fixed JSON key with the wrapped value as a JsonPrimitive.
 */
package com.renvozo.rms.services.device.task.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Being sealed, the four subtypes below are the only DeviceTaskValue kinds, and because each
 * wrapped value is private, callers reach it only through key and jsonElement.
 */
sealed interface DeviceTaskValue {
	data class Name(private val value: String) : DeviceTaskValue, BodyValue {
		override val key: String = "name"
		override val jsonElement: JsonElement = JsonPrimitive(value)
	}
	
	data class Order(private val value: Int) : DeviceTaskValue, BodyValue {
		override val key: String = "order"
		override val jsonElement: JsonElement = JsonPrimitive(value)
	}
	
	data class Timeout(private val value: Int) : DeviceTaskValue, BodyValue {
		override val key: String = "timeout"
		override val jsonElement: JsonElement = JsonPrimitive(value)
	}
	
	data class StopOnFailure(private val value: Boolean) : DeviceTaskValue, BodyValue {
		override val key: String = "stop_on_failure"
		override val jsonElement: JsonElement = JsonPrimitive(value)
	}
}

/*
 * Typed parameters for VPN user requests: each class wraps one value and exposes it under a fixed
 * key, either as a JSON element through BodyValue or as a query string through QueryValue. The key
 * and the encoded form are computed once at construction, so later changes cannot reach them.
 */
package com.renvozo.rms.services.vpn.user.value

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.common.value.QueryValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

interface VPNUserValue {

	data class DeviceIds(private val value: Set<Int>) : VPNUserValue, BodyValue {
		override val key: String = "device_id"
		/**
		 * Encodes the set as a JSON array of numbers in the set's iteration order, e.g. {3, 7}
		 * becomes [3,7], and an empty set becomes [].
		 */
		override val jsonElement: JsonElement = JsonArray(value.map {
			JsonPrimitive(
				it
			)
		})
	}

	data class Enabled(private val value: Boolean) : VPNUserValue, BodyValue {
		override val key: String = "enabled"
		override val jsonElement: JsonElement = JsonPrimitive(value)
	}

	data class IPAddress(private val value: String) : VPNUserValue, BodyValue {
		override val key: String = "ip_address"
		override val jsonElement: JsonElement = JsonPrimitive(value)
	}

	data class Mode(private val value: IPMode) : VPNUserValue, BodyValue {
		override val key: String = "mode"
		/**
		 * Sends the enum's string, such as "static", not its constant name.
		 */
		override val jsonElement: JsonElement = JsonPrimitive(value.value)
	}

	data class UserId(val value: Int) : VPNUserValue, BodyValue {
		override val key: String = "user_id"
		override val jsonElement: JsonElement = JsonPrimitive(value)
	}

	data class Username(private val value: String?) : VPNUserValue, BodyValue {
		override val key: String = "username"
		/**
		 * A null username is encoded as JSON null rather than omitted.
		 */
		override val jsonElement: JsonElement = JsonPrimitive(value)
	}

	data class VPNHubId(private val value: Int) : VPNUserValue, BodyValue {
		override val key: String = "vpn_hub_id"
		override val jsonElement: JsonElement = JsonPrimitive(value)
	}

	data class VPNHubUserId(private val value: Int) : VPNUserValue, QueryValue {
		override val key: String = "vpn_hub_users"
		/**
		 * Query values are plain text, so the id is rendered as its decimal string, e.g. 42
		 * becomes "42".
		 */
		override val queryValue: String = value.toString()
	}
}

/*
 * Serializable holder for optional response metadata, such as counts, search and filter details,
 * sorters and MFA session fields, mapped to snake_case JSON keys.
 */
package com.renvozo.rms.services.common.response

import com.renvozo.rms.services.common.model.MfaType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON that lacks any key: a missing key gives
 * null, or MfaType.UNKNOWN for mfa_method, and "sorters" fills the property sorter.
 */
@Serializable
data class SimpleMetaResponse(
	@SerialName("total")
	val total: Int? = null,

	@SerialName("searched")
	val searched: Searched? = null,

	@SerialName("filters")
	val filters: LinkedHashMap<String, List<String>>? = null,

	@SerialName("active")
	val active: Int? = null,

	@SerialName("channel")
	val channel: String? = null,

	@SerialName("url")
	val url: String? = null,

	@SerialName("mfa_method")
	val mfaMethod: MfaType = MfaType.UNKNOWN,

	@SerialName("session_uuid")
	val sessionUUID: String? = null,

	@SerialName("expire_at")
	val expireAt: String? = null,

	@SerialName("display_code")
	val displayCode: String? = null,

	@SerialName("sorters")
	val sorter: Sorter? = null,

	@SerialName("credit_amount")
	val creditAmount: Int? = null
)

/*
 * Models a tag record tied to device information, decoded through kotlinx.serialization, with
 * snake_case JSON keys mapped to camelCase properties.
 */
package com.renvozo.rms.services.device.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent JSON keys decode to null rather than failing;
 * timestamps stay as raw strings.
 */
@Serializable
data class TagFromDeviceInformationResponse(
	val id : Int? = null,
	val name : String? = null,
	val description : String? = null,
	@SerialName("user_id")
	val userId : Int? = null,
	@SerialName("company_id")
	val companyId : Int? = null,
	@SerialName("device_id")
	val deviceId : Int? = null,
	@SerialName("created_at")
	val createdAt : String? = null,
	@SerialName("updated_at")
	val updatedAt : String? = null
)

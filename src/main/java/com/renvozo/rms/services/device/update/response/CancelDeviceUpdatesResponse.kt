/*
 * Models the reply to cancelling device updates; canceled update ids come from the JSON "data"
 * key.
 */
package com.renvozo.rms.services.device.update.response

import com.renvozo.rms.services.common.response.RMSApiErrorEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
data class CancelDeviceUpdatesResponse(
  val success: Boolean? = null,
  @SerialName("data") val canceledUpdateIdList: List<Int>? = null,
  val errors: List<RMSApiErrorEntity>? = null
)

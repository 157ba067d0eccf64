/*
 * Decodes a JSON envelope pairing a success flag with a list of device information entries.
 */
package com.renvozo.rms.services.wireless.response

import kotlinx.serialization.Serializable

@Serializable
data class WirelessDeviceInformationDataListResponse(
    val success: Boolean? = null,
    val data: List<WirelessDeviceInformationResponse>? = null,
)

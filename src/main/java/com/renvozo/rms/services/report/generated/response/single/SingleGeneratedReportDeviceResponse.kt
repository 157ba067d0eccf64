/*
 * Device entry in a generated report; no field has a default, so decoding fails if one is missing,
 * and the JSON key router_id fills routerId.
 */
package com.renvozo.rms.services.report.generated.response.single

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleGeneratedReportDeviceResponse(
    val mac: String,
    val name: String,
    val value: Long,
    val serial: String,
    @SerialName("router_id")
    val routerId: Int
)

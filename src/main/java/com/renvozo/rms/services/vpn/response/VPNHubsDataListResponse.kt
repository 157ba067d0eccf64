/*
 * Decodes a hub list reply whose success and meta fields are optional.
 */
package com.renvozo.rms.services.vpn.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * A missing data key fails decoding, since it has no default.
 */
@Serializable
data class VPNHubsDataListResponse(
    val success: Boolean? = null,
    val data: List<VPNHubResponse>,
    val meta: SimpleMetaResponse? = null
)

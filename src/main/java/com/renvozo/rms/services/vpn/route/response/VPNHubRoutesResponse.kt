/*
 * Holds the decoded route list, read from the JSON object's "data" field.
 */
package com.renvozo.rms.services.vpn.route.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VPNHubRoutesResponse(@SerialName("data") val routes: List<VPNHubRouteResponse>)

/*
 * Serializable list of roles; success and meta default to null when absent, but data must be
 * present.
 */
package com.renvozo.rms.services.role.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class RolesDataListResponse (
    val success: Boolean? = null,
    val data: List<RoleResponse>,
    val meta: SimpleMetaResponse? = null
)

package com.renvozo.rms.services.role.response

import kotlinx.serialization.Serializable

/**
 * Wrapper: `{"success":true,"data":{ ... }}`.
 */
@Serializable
data class RoleDataResponse(
    val success: Boolean? = null,
    val data: RoleResponse? = null,
)

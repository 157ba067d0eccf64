/*
 * Holds a list of users from a reply.
 */
package com.renvozo.rms.services.user.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * If success or meta is missing, it defaults to null, but data must be present.
 */
@Serializable
data class UsersDataListResponse(
    val success: Boolean? = null,
    val data: List<UserResponse>,
    val meta: SimpleMetaResponse? = null
)

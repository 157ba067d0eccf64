/*
 * Holds one user from a reply, with an optional success flag.
 */
package com.renvozo.rms.services.user.response

import kotlinx.serialization.Serializable

@Serializable
data class SingleUserDataResponse(val success: Boolean? = null, val data: UserResponse)

/*
 * Company entry whose fields all default to null when absent; parentId uses the parent_id key.
 */
package com.renvozo.rms.services.user.response.currentUser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCompanyResponse(
    val id: Int? = null,
    val name: String? = null,
    @SerialName("parent_id")
    val parentId: Int? = null,
    val level: Int? = null
)

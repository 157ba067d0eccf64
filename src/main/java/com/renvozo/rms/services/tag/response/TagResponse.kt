package com.renvozo.rms.services.tag.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagResponse(
    val id: Int,
    val name: String,
    val description: String? = null,
    @SerialName("company_id") val companyId: Int? = null,
    @SerialName("company_name") val companyName: String? = null,
    @SerialName("device_count") val deviceCount: Int? = null,
    @SerialName("created_at") val createdAt: String? = null,
)

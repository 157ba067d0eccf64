/*
 * Holds one company record decoded by kotlinx.serialization, with snake_case JSON keys mapped to
 * camelCase properties through SerialName.
 */
package com.renvozo.rms.services.company.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, level and devicesCount have no default, so decoding fails when any of those keys is
 * absent, while every other missing key falls back to null.
 */
@Serializable
data class CompanyResponse(
    val id: Int,
    val name: String? = null,
    val level: Int,
    @SerialName("parent_id")
    val parentId: Int? = null,
    @SerialName("parent_name")
    val parentName: String? = null,
    @SerialName("users_count")
    val usersCount: Int? = null,
    @SerialName("devices_count")
    val devicesCount: Int,
    val email: String? = null,
    @SerialName("credits_left")
    val creditsLeft: String? = null,
    @SerialName("remaining_data")
    val remainingData: Long? = null,
    @SerialName("can_use_parent_license")
    val canUseParentLicense: IntToBoolean? = null,
    @SerialName("created_at")
    val createdAt: String? = null
)

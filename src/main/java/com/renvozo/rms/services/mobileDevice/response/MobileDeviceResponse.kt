/*
 * Describes one mobile device record exchanged as serialized data: its owner and company, hardware
 * and screen details, battery, location, CPU and network readings, timestamps and attached tags.
 * SerialName maps the snake_case keys to camelCase properties, and the tags list is decoded
 * through TagResponse.
 */
package com.renvozo.rms.services.mobileDevice.response

import com.renvozo.rms.services.mobileDevice.value.MobileDeviceOperatingSystem
import com.renvozo.rms.services.tag.response.TagResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, manufacturer, model and operatingSystem have no default, so decoding fails if any of
 * those keys is absent. Every other property defaults to null, so a payload may leave it out.
 */
@Serializable
data class MobileDeviceResponse (
    val id: Int,

    @SerialName("user_id")
    val userId: Int? = null,

    @SerialName("company_id")
    val companyId: Int? = null,

    @SerialName("user_username")
    val userUsername: String? = null,

    @SerialName("user_email")
    val userEmail: String? = null,

    @SerialName("device_token")
    val deviceToken: String? = null,

    @SerialName("company_name")
    val companyName: String? = null,

    @SerialName("device_uuid")
    val deviceUUID: String? = null,

    val manufacturer: String,

    val model: String,

    @SerialName("operating_system")
    val operatingSystem : MobileDeviceOperatingSystem,

    val hardware: String? = null,

    @SerialName("screen_height")
    val screenHeight: Int? = null,

    @SerialName("screen_width")
    val screenWidth: Int? = null,

    val battery: Int? = null,

    val latitude: Double? = null,

    val longitude: Double? = null,

    @SerialName("cpu_usage")
    val cpuUsage: String? = null,

    @SerialName("network_state")
    val networkState: String? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null,

    val tags: List<TagResponse>? = null
)

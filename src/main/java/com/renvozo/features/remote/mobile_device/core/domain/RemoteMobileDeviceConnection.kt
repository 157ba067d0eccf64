package com.renvozo.features.remote.mobile_device.core.domain

import com.renvozo.rms.features.common.domain.model.TrimmedValue

data class RemoteMobileDeviceConnection(
    val id: Int,
    val mobileDeviceId: Int,
    val name: TrimmedValue,
    val companyId: Int,
    val companyName: TrimmedValue,
    val model: String,
    val protocol: String,
    val createdAt: String,
    val tags: List<RemoteMobileDeviceTag>,
) {
    // Hashed by id only, so an updated connection replaces its list entry.
    override fun hashCode(): Int = id.hashCode()
}

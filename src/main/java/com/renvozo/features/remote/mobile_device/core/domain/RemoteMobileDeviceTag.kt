package com.renvozo.features.remote.mobile_device.core.domain

data class RemoteMobileDeviceTag(
    val id: Int,
    val name: String,
)

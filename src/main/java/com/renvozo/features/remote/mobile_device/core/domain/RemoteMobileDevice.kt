package com.renvozo.features.remote.mobile_device.core.domain

data class RemoteMobileDevice(
    val id: Int,
    val manufacturer: String,
    val model: String,
    val operatingSystem: String,
)

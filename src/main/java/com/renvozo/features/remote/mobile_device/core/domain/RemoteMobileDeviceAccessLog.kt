package com.renvozo.features.remote.mobile_device.core.domain

data class RemoteMobileDeviceAccessLog(
    val id: Int,
    val mobileDeviceName: String? = null,
    val companyId: Int,
    val companyName: String,
    val initiator: String,
    val sentData: String,
    val receivedData: String,
    val duration: String,
    val createdAt: String,
    val type: String? = null,
)

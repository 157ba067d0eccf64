package com.renvozo.rms.features.common.domain.model.device

enum class DeviceStatus {
    ONLINE,
    OFFLINE,
    PENDING,
    NOT_ACTIVATED,
}

package com.renvozo.features.add_device

/// Device model type
enum class DeviceModelType {
    RUT,
    TRB,
    TCR,
    TAP,
    TSW,
    OTD,
}

package com.renvozo.features.add_device

/// Enum class to define scanning is based on MAC or IMEI code.
enum class BasedOn {
    MAC,
    IMEI,
}

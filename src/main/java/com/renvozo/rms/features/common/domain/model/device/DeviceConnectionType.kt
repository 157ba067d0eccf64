package com.renvozo.rms.features.common.domain.model.device

/**
 * The WAN connection a device reports: a readable label, or Unknown when it reports none.
 */
sealed interface DeviceConnectionType {
    data class Valid(val value: String) : DeviceConnectionType

    data object Unknown : DeviceConnectionType
}

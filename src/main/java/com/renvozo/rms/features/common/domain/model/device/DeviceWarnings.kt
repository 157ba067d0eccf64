package com.renvozo.rms.features.common.domain.model.device

/**
 * The notices shown for a device, in order, and whether any of them is an error.
 */
data class DeviceWarnings(
    val values: List<String>,
    val type: Type,
) {
    enum class Type {
        INFO,
        ERROR,
    }
}

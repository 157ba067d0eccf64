/*
 * Groups a list of delegated device actions under one of five fixed category types, keeping list
 * order.
 */
package com.renvozo.rms.features.common.domain.model.device

data class DeviceActionsCategory(
    val type: Type,
    val features: List<DelegatedDeviceAction>,
) {
    enum class Type {
        DEVICE,
        MANAGEMENT,
        ACTIONS,
        CONFIGURATION,
        ALERTS_AND_AUTOMATIONS
    }
}

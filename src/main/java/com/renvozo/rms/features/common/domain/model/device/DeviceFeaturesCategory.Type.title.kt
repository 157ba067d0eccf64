/*
 * Maps each DeviceActionsCategory.Type to the heading text shown for that category.
 */
package com.renvozo.rms.features.common.domain.model.device

import com.renvozo.rms.features.common.domain.model.device.DeviceActionsCategory

/**
 * This when has no else branch, so it compiles only while it covers every Type value.
 */
val DeviceActionsCategory.Type.title get() = when (this) {
    DeviceActionsCategory.Type.DEVICE -> "Device"
    DeviceActionsCategory.Type.MANAGEMENT -> "Management"
    DeviceActionsCategory.Type.ACTIONS -> "Actions"
    DeviceActionsCategory.Type.CONFIGURATION -> "Configuration"
    DeviceActionsCategory.Type.ALERTS_AND_AUTOMATIONS -> "Alerts & automations"
}

/*
 * Pairs a feature type and enabled flag with a click callback and two behaviour flags.
 */
package com.renvozo.rms.features.common.domain.model.device

data class DelegatedDeviceAction(
    val type: DeviceFeature.Type,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val requiresNavigation: Boolean,
    val destructive: Boolean
)

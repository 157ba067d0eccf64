/*
 * Holds a device action's click callback and flags; destructive defaults to false.
 */
package com.renvozo.rms.features.common.domain.model.device

class DeviceFeatureDelegator(
    val onClick: () -> Unit,
    val requiresNavigation: Boolean,
    val destructive: Boolean = false,
)

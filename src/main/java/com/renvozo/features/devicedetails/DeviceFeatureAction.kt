/*
 * Pairs a device feature with the callback to run when it is clicked.
 */
package com.renvozo.features.devicedetails

import com.renvozo.rms.features.common.domain.model.device.DeviceFeature

data class DeviceFeatureAction(
    val feature: DeviceFeature,
    val onClick: () -> Unit
)

/*
 * Defines the composable hook that renders a usage estimate and calls onClose when the modal
 * should be dismissed.
 */
package com.renvozo.rms.composition.navigation.modals.device.set_device_monitoring.estimated_usage

import androidx.compose.runtime.Composable
import com.renvozo.features.setdevicemonitoring.EstimatedDeviceDataUsage

interface EstimatedDeviceDataUsageModalFactory {
    @Composable
    fun Compose(usage: EstimatedDeviceDataUsage, onClose: () -> Unit)
}

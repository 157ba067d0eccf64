/*
 * Renders the mobile device access log details modal from the given log; the rendered content
 * dismisses it by calling onClose.
 */
package com.renvozo.rms.composition.navigation.modals.remote.mobile_device.log.details

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog

interface RemoteMobileDeviceAccessLogDetailsModalFactory {
    @Composable
    fun Compose(log: RemoteMobileDeviceAccessLog, onClose: () -> Unit)
}

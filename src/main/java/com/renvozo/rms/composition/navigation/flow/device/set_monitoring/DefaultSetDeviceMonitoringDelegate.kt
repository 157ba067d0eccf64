/*
 * Handles the set-device-monitoring feature's navigation requests. Back pops the navigator and
 * closes the Koin scope it was given. The estimated-usage request, when its feature flag is on,
 * wraps the parameters and pushes a modal.
 */
package com.renvozo.rms.composition.navigation.flow.device.set_monitoring

import com.renvozo.feature.Modal
import com.renvozo.features.setdevicemonitoring.EstimatedDeviceDataUsage
import com.renvozo.features.setdevicemonitoring.MonitoringParam
import com.renvozo.features.setdevicemonitoring.SetDeviceMonitoringDelegate
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.device.set_device_monitoring.estimated_usage.EstimatedDeviceDataUsageModal
import org.koin.core.scope.Scope

internal class DefaultSetDeviceMonitoringDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
) : SetDeviceMonitoringDelegate {
    private var popped = false

    override fun onBack() {
        // The popped flag turns repeated back calls into no-ops, so the pop and the scope close
        // happen at most once per delegate.
        if (popped) return
        popped = true
        navigator.pop()
        scope.close()
    }

    override fun onEstimatedMonthlyDataUsage(params: List<MonitoringParam>) {
        if (!FeatureFlags.ESTIMATED_MONTHLY_DATA_USAGE) return

        val extras = EstimatedDeviceDataUsage(params = params)

        navigator.push(
            modal = EstimatedDeviceDataUsageModal(usage = extras) as Modal,
        )
    }
}

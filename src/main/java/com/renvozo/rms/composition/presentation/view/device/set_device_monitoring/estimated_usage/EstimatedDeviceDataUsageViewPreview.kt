package com.renvozo.rms.composition.presentation.view.device.set_device_monitoring.estimated_usage

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.renvozo.features.setdevicemonitoring.EstimatedDeviceDataUsage
import com.renvozo.features.setdevicemonitoring.MonitoringParam
import com.renvozo.rms.compose.components.layout.TLTScaffold

/**
 * Builds the view from hard-coded params only, so it renders without a view model or network.
 */
@Preview
@Composable
internal fun EstimatedDeviceDataUsageViewPreview() {

    TLTScaffold {
        // The six params cover both period pairs, minutes–hours and days–months, with the selected
        // period at either end of its list, plus one inactive param whose value and estimate are
        // both 9999.
        EstimatedDeviceDataUsageView(
            EstimatedDeviceDataUsage(
                monitoringParams = listOf(
                    MonitoringParam(
                        sid = "param1",
                        name = "Param1",
                        description = "Param1 explanation",
                        variety = listOf("Variable #1"),
                        periods = listOf(MonitoringParam.Period.MINUTES, MonitoringParam.Period.HOURS),
                        currentPeriod = MonitoringParam.Period.MINUTES,
                        isActive = true,
                        factor = 5,
                        value = 120,
                        estimatedUsage = 210
                    ),
                    MonitoringParam(
                        sid = "param2",
                        name = "Param2",
                        description = "Param2 explanation",
                        variety = listOf("Variable #2"),
                        periods = listOf(MonitoringParam.Period.MINUTES, MonitoringParam.Period.HOURS),
                        currentPeriod = MonitoringParam.Period.HOURS,
                        isActive = true,
                        factor = 3,
                        value = 450,
                        estimatedUsage = 920
                    ),
                    MonitoringParam(
                        sid = "param3",
                        name = "Param3",
                        description = "Param3 explanation",
                        periods = listOf(MonitoringParam.Period.MINUTES, MonitoringParam.Period.HOURS),
                        currentPeriod = MonitoringParam.Period.MINUTES,
                        isActive = true,
                        factor = 1,
                        value = 900,
                        estimatedUsage = 920
                    ),
                    MonitoringParam(
                        sid = "param4",
                        name = "Param4",
                        description = "Param4 explanation",
                        periods = listOf(MonitoringParam.Period.DAYS, MonitoringParam.Period.MONTHS),
                        currentPeriod = MonitoringParam.Period.DAYS,
                        isActive = true,
                        factor = 7,
                        value = 900,
                        estimatedUsage = 920
                    ),
                    MonitoringParam(
                        sid = "param5",
                        name = "Param5",
                        description = "Param5 explanation",
                        periods = listOf(MonitoringParam.Period.DAYS, MonitoringParam.Period.MONTHS),
                        currentPeriod = MonitoringParam.Period.MONTHS,
                        isActive = true,
                        factor = 1,
                        value = 900,
                        estimatedUsage = 920
                    ),
                    MonitoringParam(
                        sid = "param6",
                        name = "Param6",
                        description = "Param6 explanation",
                        variety = listOf("Param6 variety"),
                        periods = listOf(MonitoringParam.Period.MINUTES, MonitoringParam.Period.HOURS),
                        currentPeriod = MonitoringParam.Period.MINUTES,
                        isActive = false,
                        factor = 1,
                        value = 9999,
                        estimatedUsage = 9999
                    )
                )
            )
        )
    }
}

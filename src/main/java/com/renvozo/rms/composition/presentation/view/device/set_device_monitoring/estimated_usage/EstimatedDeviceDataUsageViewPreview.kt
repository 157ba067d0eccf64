/*
 * Supplies a design-time preview of EstimatedDeviceDataUsageView, placed inside TLTScaffold and
 * fed a hand-built EstimatedDeviceDataUsage with six monitoring parameters. The sample covers both
 * period pairs, minutes/hours and days/months. It also includes both first and second entries as
 * the initial selection, parameters with and without a usage variety list, and one disabled
 * parameter, so each of these cases shows in a single preview.
 */
package com.renvozo.rms.composition.presentation.view.device.set_device_monitoring.estimated_usage

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.renvozo.features.setdevicemonitoring.EstimatedDeviceDataUsage
import com.renvozo.features.setdevicemonitoring.MonitoringParam
import com.renvozo.rms.compose.components.layout.TLTScaffold

/**
 * The preview function takes no arguments, so the tooling can call it directly. The internal
 * modifier keeps it out of other modules.
 */
@Preview
@Composable
internal fun EstimatedDeviceDataUsageViewPreview() {

    // The view sits in the TLTScaffold content lambda, so whatever surface and theming that
    // scaffold supplies also applies in the preview.
    TLTScaffold {
        // Four parameters offer MINUTES/HOURS and two offer DAYS/MONTHS. param2 and param5 start
        // on the second period of their pair, and the rest start on the first. Only param1, param2
        // and param6 pass usageVariety, so the others use its default. param6 is the only one with
        // _enabled false, and it carries 9999 for both per-packet values. initialValue ranges from
        // 1 to 7; for example, param4 starts at 7 with DAYS selected.
        EstimatedDeviceDataUsageView(
            EstimatedDeviceDataUsage(
                params = listOf(
                    MonitoringParam(
                        key = "param1",
                        title = "Param1",
                        explanation = "Param1 explanation",
                        usageVariety = listOf("Variable #1"),
                        periods = listOf(MonitoringParam.Period.MINUTES, MonitoringParam.Period.HOURS),
                        _initiallySelected = MonitoringParam.Period.MINUTES,
                        _enabled = true,
                        initialValue = 5,
                        downloadPerPacket = 120,
                        uploadPerPacket = 210
                    ),
                    MonitoringParam(
                        key = "param2",
                        title = "Param2",
                        explanation = "Param2 explanation",
                        usageVariety = listOf("Variable #2"),
                        periods = listOf(MonitoringParam.Period.MINUTES, MonitoringParam.Period.HOURS),
                        _initiallySelected = MonitoringParam.Period.HOURS,
                        _enabled = true,
                        initialValue = 3,
                        downloadPerPacket = 450,
                        uploadPerPacket = 920
                    ),
                    MonitoringParam(
                        key = "param3",
                        title = "Param3",
                        explanation = "Param3 explanation",
                        periods = listOf(MonitoringParam.Period.MINUTES, MonitoringParam.Period.HOURS),
                        _initiallySelected = MonitoringParam.Period.MINUTES,
                        _enabled = true,
                        initialValue = 1,
                        downloadPerPacket = 900,
                        uploadPerPacket = 920
                    ),
                    MonitoringParam(
                        key = "param4",
                        title = "Param4",
                        explanation = "Param4 explanation",
                        periods = listOf(MonitoringParam.Period.DAYS, MonitoringParam.Period.MONTHS),
                        _initiallySelected = MonitoringParam.Period.DAYS,
                        _enabled = true,
                        initialValue = 7,
                        downloadPerPacket = 900,
                        uploadPerPacket = 920
                    ),
                    MonitoringParam(
                        key = "param5",
                        title = "Param5",
                        explanation = "Param5 explanation",
                        periods = listOf(MonitoringParam.Period.DAYS, MonitoringParam.Period.MONTHS),
                        _initiallySelected = MonitoringParam.Period.MONTHS,
                        _enabled = true,
                        initialValue = 1,
                        downloadPerPacket = 900,
                        uploadPerPacket = 920
                    ),
                    MonitoringParam(
                        key = "param6",
                        title = "Param6",
                        explanation = "Param6 explanation",
                        usageVariety = listOf("Param6 variety"),
                        periods = listOf(MonitoringParam.Period.MINUTES, MonitoringParam.Period.HOURS),
                        _initiallySelected = MonitoringParam.Period.MINUTES,
                        _enabled = false,
                        initialValue = 1,
                        downloadPerPacket = 9999,
                        uploadPerPacket = 9999
                    )
                )
            )
        )
    }
}

/*
 * Adapts a Boolean callback into a chart-type callback: true forwards SESSION to onModeSelect and
 * false forwards TOTAL, with nothing else done.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType

private class ChartDataTypeToggle(
    private val onModeSelect: (ChartDataType) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isSession: Boolean) {
        if (isSession) {
            onModeSelect(ChartDataType.SESSION)
        } else {
            onModeSelect(ChartDataType.TOTAL)
        }
    }
}

/*
 * Turns a manual flag into a view mode for the given handler: true sends MANUAL and false sends
 * AUTO_SCAN.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

import com.renvozo.features.addvpndevice.ViewMode

private class ViewModeSelector(
    private val onModeSelect: (ViewMode) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isManual: Boolean) {
        if (isManual) {
            onModeSelect(ViewMode.MANUAL)
        } else {
            onModeSelect(ViewMode.AUTO_SCAN)
        }
    }
}

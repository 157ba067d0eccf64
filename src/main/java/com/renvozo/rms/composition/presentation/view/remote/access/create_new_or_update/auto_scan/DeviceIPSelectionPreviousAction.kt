package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.auto_scan

import androidx.compose.foundation.pager.PagerState
import com.renvozo.features.remote.access.create_or_update.auto_scan.AutoScanStep
import kotlinx.coroutines.CoroutineScope

/**
 * Back action of the auto-scan remote access screen.
 *
 * On the device selection step it starts a new scan, otherwise it moves the pager
 * to the previous page.
 */
internal class DeviceIPSelectionPreviousAction(
    private val steps: List<AutoScanStep>,
    private val pageIndex: Int,
    private val onScan: () -> Unit,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val onStepChanged: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // pageIndex must be a valid index into steps, or this throws. Going back on the device
        // selection step runs a new scan instead of moving the pager.
        if (steps[pageIndex] == AutoScanStep.SELECT_DEVICE) {
            onScan()
        } else {
            deviceIPSelectionOnChanged(
                pagerState,
                scope,
                onStepChanged,
                pageIndex - 1
            )
        }
    }
}

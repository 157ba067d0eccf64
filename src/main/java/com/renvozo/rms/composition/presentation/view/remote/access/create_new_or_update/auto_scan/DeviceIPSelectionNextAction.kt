package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.auto_scan

import androidx.compose.foundation.pager.PagerState
import com.renvozo.features.remote.access.create_or_update.auto_scan.AutoScanStep
import kotlinx.coroutines.CoroutineScope

/**
 * Forward action of the auto-scan remote access screen.
 *
 * On the submit step it submits, otherwise it moves the pager to the next page.
 */
internal class DeviceIPSelectionNextAction(
    private val steps: List<AutoScanStep>,
    private val pageIndex: Int,
    private val onSubmit: () -> Unit,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val onStepChanged: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // pageIndex must be a valid index into steps. The submit step calls onSubmit, and any
        // other step moves to pageIndex + 1, so page 1 goes to page 2.
        if (steps[pageIndex] == AutoScanStep.SUBMIT) {
            onSubmit()
        } else {
            deviceIPSelectionOnChanged(
                pagerState,
                scope,
                onStepChanged,
                pageIndex + 1
            )
        }
    }
}

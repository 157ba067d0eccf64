package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.auto_scan

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Moves the pager to page in scope and reports the new page at once, without waiting for the
 * scroll animation.
 */
internal fun deviceIPSelectionOnChanged(
    pagerState: PagerState,
    scope: CoroutineScope,
    onStepChanged: (Int) -> Unit,
    page: Int,
) {
    scope.launch {
        pagerState.animateScrollToPage(page)
    }
    onStepChanged(page)
}

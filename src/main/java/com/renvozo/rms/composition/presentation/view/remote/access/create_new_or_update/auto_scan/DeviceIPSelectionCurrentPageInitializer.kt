package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.auto_scan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Provides the initial current page state for the auto-scan device and IP selection screen.
 *
 * @return Mutable integer state starting at the first page index.
 */
internal object DeviceIPSelectionCurrentPageInitializer : () -> MutableIntState {
    /**
     * Each call returns a new state at page 0, so the caller must keep the result to retain the
     * page.
     */
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}

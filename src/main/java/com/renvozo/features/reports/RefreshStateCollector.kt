/*
 * Shows a fixed error pop-up for each RefreshState.Error emitted; all other refresh states are
 * ignored.
 */
package com.renvozo.features.reports

import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshStateCollector(
    private val viewModel: ReportsViewModel,
) : FlowCollector<RefreshState> {

    override suspend fun emit(value: RefreshState) {
        if (value is RefreshState.Error)
            viewModel.showErrorPopUp("Unable to load reports, try again.")
    }
}

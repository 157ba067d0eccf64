/*
 * Recomputes the selection back handler on every Boolean emitted, ignoring the value itself.
 */
package com.renvozo.features.reports

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanCollector(
    private val viewModel: ReportsViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.updateSelectionBackHandler()
    }
}

/*
 * A no-argument callback that asks the view model to refresh through onRefresh, holding no state
 * itself.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel

private class RefreshAction(
    private val viewModel: DataUsageViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRefresh()
    }
}

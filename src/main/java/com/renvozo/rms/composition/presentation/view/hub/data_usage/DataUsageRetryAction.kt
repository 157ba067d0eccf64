/*
 * No-argument function object holding a DataUsageViewModel; each invocation forwards directly to
 * the view model's onRetry.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel

internal class DataUsageRetryAction(
    private val viewModel: DataUsageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}

/*
 * Same behaviour as DataUsageRetryAction: each call of this no-argument function invokes onRetry
 * on the held view model.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel

internal class DataUsageRetryActionAlt(
    private val viewModel: DataUsageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}

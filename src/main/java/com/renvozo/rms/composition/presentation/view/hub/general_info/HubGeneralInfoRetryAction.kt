/*
 * Wraps the view model's retry handler as a plain no-argument callback object for UI code.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import com.renvozo.features.vpnhubs.details.general_info.GeneralInfoViewModel

internal class HubGeneralInfoRetryAction(
    private val viewModel: GeneralInfoViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}

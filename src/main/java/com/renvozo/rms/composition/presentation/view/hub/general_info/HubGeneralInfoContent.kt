/*
 * Renders the content view state as a lazy column whose items all come from
 * HubGeneralInfoLazyContent, built from this same state and view model.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

import com.renvozo.features.vpnhubs.details.general_info.GeneralInfoViewModel

internal class HubGeneralInfoContent(
    private val state: GeneralInfoViewModel.ViewState.Content,
    private val viewModel: GeneralInfoViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(content = HubGeneralInfoLazyContent(state, viewModel))
    }
}

/*
 * Fills the lazy list in a fixed order: first the general section, which gets the name,
 * description and tags edit actions, then a divider, then the system section. Every action is a
 * new wrapper around the one shared view model.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.foundation.lazy.LazyListScope

import com.renvozo.features.vpnhubs.details.general_info.GeneralInfoViewModel

internal class HubGeneralInfoLazyContent(
    private val state: GeneralInfoViewModel.ViewState.Content,
    private val viewModel: GeneralInfoViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.generalSection(
            state.info,
            HubGeneralInfoEditNameAction(viewModel),
            HubGeneralInfoEditDescriptionAction(viewModel),
            HubGeneralInfoEditTagsAction(viewModel)
        )
        // The divider is added as its own list item, so it sits as one entry between the two
        // sections.
        lazyColumn.item(content = hubGeneralInfoDivider)
        lazyColumn.systemSection(state.info, HubGeneralInfoActiveSessionsAction(viewModel))
    }
}

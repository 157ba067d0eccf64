/*
 * Bundles the states and view model of a VPN hubs screen and, when invoked as a composable, places
 * them in a TLTScaffold. Only hubsCountState and the view model go to the top bar, and every other
 * field goes to the body.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.vpnhubs.core.HubsType
import com.renvozo.features.vpnhubs.list.VPNHubsViewModel
import com.renvozo.rms.compose.components.layout.TLTScaffold

/**
 * searchFieldHeight is the only mutable state held here, and it is passed to VPNHubsContent
 * unchanged.
 */
internal class VPNHubsScaffoldContent(
    private val hubsCountState: State<Int?>,
    private val viewModel: VPNHubsViewModel,
    private val selectedTab: State<HubsType>,
    private val searchFieldHeight: MutableIntState,
    private val density: Density,
    private val searchField: State<String>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val popUp: State<PopUp?>,
    private val isLoading: State<Boolean>
) {
    /**
     * As an operator invoke, a held instance can be called like a composable function, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        // The top bar and the body get the same viewModel instance.
        TLTScaffold(
            appBar = {
                VPNHubsTopBar(hubsCountState, viewModel)
            },
            content = {
                VPNHubsContent(
                    viewModel, selectedTab, searchFieldHeight, density,
                    searchField, appliedFiltersState, popUp, isLoading
                )
            }
        )
    }
}

/*
 * Builds the VPN hubs screen from its view model: a top bar with the hub count, tabs for each hub
 * type, a search field with a filter button, the applied filters, a pop-up, the hub list and a
 * loading overlay. Compose turns each view model flow into a Compose State. It hands those States
 * and a shared search field height to VPNHubsScaffoldContent, then invokes the composable that
 * call returns. The top bar and body read the States and viewModel.tabs. User actions go back to
 * the view model through handler objects built around it.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.compose.button.rounded_icon_button.FilterRoundedIconButton
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.hub.list.VPNHubsView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.core.HubsType
import com.renvozo.features.vpnhubs.list.VPNHubsViewModel
import com.renvozo.rms.composition.navigation.screens.hub.list.VPNHubsScreenFactory

/**
 * The VPN hubs tab: the app bar with the hub count above the tabs, search, filters and the list.
 */
class DefaultVPNHubsScreenFactory : VPNHubsScreenFactory {
    @Composable
    override fun Compose(viewModel: VPNHubsViewModel) {
        // Density is read once and passed down, so the initial pixel height below and the filter
        // button's conversion back to dp use the same screen density.
        val density = LocalDensity.current
        // Starts at 48.dp in pixels, for example 96 px at density 2.0. It is remembered so a
        // height written into it later survives recomposition, and the filter button converts it
        // back to dp to size itself against the search field.
        val searchFieldHeight = remember { mutableIntStateOf(density.run { 48.dp.roundToPx() }) }
        // Each collectAsState call observes one view model flow while this composable stays in the
        // composition. VPNHubsScaffoldContent returns a composable, which the trailing () invokes
        // at once.
        VPNHubsScaffoldContent(
            hubsCountState = viewModel.hubsCountState.collectAsState(),
            viewModel = viewModel,
            selectedTab = viewModel.selectedTab.collectAsState(),
            searchFieldHeight = searchFieldHeight,
            density = density,
            searchField = viewModel.searchField.collectAsState(),
            appliedFiltersState = viewModel.appliedFiltersState.collectAsState(),
            popUp = viewModel.popUp.collectAsState(),
            isLoading = viewModel.isLoading.collectAsState(),
        )()
    }
}

/**
 * Maps a hub type to its tab label. The when has no else branch, so a new HubsType constant will
 * not compile until it gets a label here.
 */
private fun getTitle(title: HubsType): String {
    return when (title) {
        HubsType.HUBS -> "Hubs"
        HubsType.QUICK_CONNECT -> "Quick Connect"
    }
}

/**
 * The default app bar: the drawer button, the title with the count once it is known, and the
 * button that creates a new hub.
 */
@Composable
internal fun VPNHubsTopBar(hubsCountState: State<Int?>, viewModel: VPNHubsViewModel) {
    AppBar(
        title = {
            PrimaryAppBarTitle(title = "VPN Hubs")
            AnimatedVisibility(
                visible = hubsCountState.value != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The null check is still needed inside the block because the exit fade keeps
                // composing this content after the count has become null, and then nothing is
                // drawn. A count of 12 shows as "(12)".
                hubsCountState.value?.let {
                    Text(modifier = Modifier.padding(start = 4.dp), text = "($it)")
                }
            }
        },
        navigationButton = {
            NavigationButton(
                onClick = { viewModel.onOpenDrawer() },
                icon = `ComposableSingletons$DefaultVPNHubsScreenFactoryKt`.drawerIcon,
            )
        },
        actions = {
            FilledActionButton(
                onClick = { viewModel.onNewVPNHub() },
                type = FilledActionButtonType.LAST,
                icon = `ComposableSingletons$DefaultVPNHubsScreenFactoryKt`.createVPNIcon,
            )
        },
    )
}

/**
 * The body: hub type tabs, the search field with the filter button, the applied filters, the
 * pop-up and the list, with the loading overlay on top while an action runs.
 */
@Composable
internal fun VPNHubsContent(
    viewModel: VPNHubsViewModel,
    selectedTab: State<HubsType>,
    searchFieldHeight: MutableIntState,
    density: Density,
    searchField: State<String>,
    appliedFiltersState: State<AppliedFiltersState>,
    popUp: State<PopUp?>,
    isLoading: State<Boolean>,
) {
    // Box stacks its children, so the loading overlay added after the Column is drawn over all of
    // the screen content.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The index and the labels both come from viewModel.tabs, so their positions line up.
            // indexOf gives -1 if the selected type is not in that list.
            TLTLazyTabRow(
                selectedIndex = viewModel.tabs.indexOf(selectedTab.value),
                items = viewModel.tabs.map(::getTitle),
                contentPadding = PaddingValues(horizontal = 16.dp),
                onClick = TabSelectHandler(viewModel),
            )
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the field all the row width left after the filter button. Its
                // position callback receives the same height state that sizes the button.
                TLTSearchFieldNew(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned(SearchFieldHeightHandler(searchFieldHeight)),
                    value = searchField.value,
                    onValueChange = SearchQueryHandler(viewModel),
                    onClearClick = ClearSearchAction(viewModel),
                )
                // The button is sized to the shared height converted back to dp. It shows a badge
                // only while the filter state is Content, which is the same case that shows the
                // applied filters below.
                FilterRoundedIconButton(
                    size = density.run { searchFieldHeight.intValue.toDp() },
                    badged = appliedFiltersState.value is AppliedFiltersState.Content,
                    onClick = FilterAction(viewModel),
                    contentDescription = "Filter VPN hubs",
                )
            }
            (appliedFiltersState.value as? AppliedFiltersState.Content)?.let { content ->
                AppliedFilters(
                    modifier = Modifier.padding(bottom = 8.dp),
                    list = content.list,
                    onResetFilters = ResetFiltersAction(viewModel),
                    onUnselectFilter = UnselectFilterAction(viewModel),
                )
            }
            AnimatedPopUp(
                popUp = popUp.value,
                padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
            )
            // weight(1f) gives the list only the height left after the tabs, the search row, the
            // filters and the pop-up, so the rows above keep their natural height.
            Box(modifier = Modifier.weight(1f)) {
                VPNHubsView(viewModel)
            }
        }
        // The overlay is composed only while isLoading is true. When it is false, the overlay is
        // removed from the composition altogether.
        if (isLoading.value) {
            OverlayLoadingView()
        }
    }
}

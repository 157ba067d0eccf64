/*
 * Builds the remote mobile devices list screen in Compose from state holders and a view model.
 * ComposeContent keeps each State and the view model, and its invoke hands them unread to a top
 * bar and a body inside TLTScaffold, so values are read only in the composables that draw them.
 * User actions reach the view model through small function objects from this package, each calling
 * one view-model method. The body shares searchFieldHeight with its overlay column: the column
 * writes its measured pixel height and the list reads it back as top padding.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesState
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.textField.TLTSearchFieldNew
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.filters.AppliedFilters
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.list.RemoteMobileDevicesView

internal class ComposeContent(
    private val remoteMobileDevicesCount: State<Int?>,
    private val onOpenDrawer: () -> Unit,
    private val initiallyEmpty: State<Boolean>,
    private val searchFieldHeight: MutableIntState,
    private val viewModel: RemoteMobileDevicesViewModel,
    private val density: Density,
    private val searchField: State<String>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val listState: State<RemoteMobileDevicesState>,
    private val scrollToTop: State<Boolean>,
    private val refreshState: State<RefreshState>,
    private val endReached: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
    private val popUp: State<PopUp?>,
    private val isLoading: State<Boolean>
) {
    /**
     * The operator lets callers run the instance like a composable function; it reads no State
     * itself, so a State change recomposes only the top bar or body that reads it.
     */
    @Composable
    operator fun invoke() {
        TLTScaffold(
            appBar = { ComposeContentTopBar(remoteMobileDevicesCount, onOpenDrawer, viewModel) },
            content = {
                ComposeContentBody(
                    initiallyEmpty, searchFieldHeight, viewModel, density, searchField,
                    appliedFiltersState, listState, scrollToTop, refreshState, endReached,
                    paginatorState, popUp, isLoading
                )
            },
        )
    }
}

/**
 * Reads only the device count; the navigation button calls onOpenDrawer and the filter action
 * calls the view model's onFilter.
 */
@Composable
private fun ComposeContentTopBar(
    remoteMobileDevicesCount: State<Int?>,
    onOpenDrawer: () -> Unit,
    viewModel: RemoteMobileDevicesViewModel,
) {
    // The title shows fixed text plus the count as a subtitle that fades in once the count is
    // non-null and fades out when it turns null again.
    AppBar(
        title = {
            PrimaryAppBarTitle("Mobile devices")
            // While fading out the count may already be null, so an empty subtitle is drawn then.
            AnimatedVisibility(
                visible = remoteMobileDevicesCount.value != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                AppBarSubtitle(remoteMobileDevicesCount.value?.toString() ?: "")
            }
        },
        centerTitle = false,
        navigationButton = {
            NavigationButton(
                onClick = onOpenDrawer,
                icon = `ComposableSingletons$DefaultRemoteMobileDevicesScreenFactoryKt`.drawerIcon
            )
        },
        actions = {
            FilledActionButton(onClick = OnFilterReference(viewModel), type = FilledActionButtonType.LAST) {
                // The content description gives the icon-only filter button an accessibility
                // label.
                Icon(painter = painterResource(R.drawable.filter), contentDescription = "Filters")
            }
        },
    )
}

/**
 * The search field and applied filters are drawn over the list; the list's top padding follows
 * their measured height so the first row starts below them.
 */
@Composable
private fun ComposeContentBody(
    initiallyEmpty: State<Boolean>,
    searchFieldHeight: MutableIntState,
    viewModel: RemoteMobileDevicesViewModel,
    density: Density,
    searchField: State<String>,
    appliedFiltersState: State<AppliedFiltersState>,
    listState: State<RemoteMobileDevicesState>,
    scrollToTop: State<Boolean>,
    refreshState: State<RefreshState>,
    endReached: State<Boolean>,
    paginatorState: State<PaginatorState>,
    popUp: State<PopUp?>,
    isLoading: State<Boolean>,
) {
    // When initiallyEmpty is true, the search field and filters are not drawn and the list's top
    // padding ignores the stored height.
    val searchVisible = !initiallyEmpty.value
    // Converts stored pixels to dp, so 168 px at density 2.0 gives 84.dp and a top padding of 84 +
    // 16 = 100.dp; when hidden it is 0 + 16 = 16.dp.
    val searchHeight = if (searchVisible) with(density) { searchFieldHeight.intValue.toDp() } else 0.dp
    // Box stacks its children in order, so the list is drawn first, the search column over it and
    // the loading overlay on top of both.
    Box {
        // Paging flags come from the state types: refreshing only for RefreshState.Refreshing,
        // loadingMore only for PaginatorState.Loading, loadingMoreError only for
        // PaginatorState.Error, and both are false for any other paginator state.
        RemoteMobileDevicesView(
            contentPadding = PaddingValues(start = 16.dp, top = searchHeight + 16.dp, end = 16.dp, bottom = 16.dp),
            state = listState.value,
            onRetryLoading = OnRetryButtonReference(viewModel),
            scrollToTop = scrollToTop.value,
            onScrollToTopDone = OnScrollToTopDoneReference(viewModel),
            refreshing = refreshState.value is RefreshState.Refreshing,
            onPullToRefresh = OnRefreshReference(viewModel),
            endReached = endReached.value,
            loadingMore = paginatorState.value is PaginatorState.Loading,
            onLoadNextPage = OnLoadNextPageReference(viewModel),
            loadingMoreError = paginatorState.value is PaginatorState.Error,
            onRetryLoadMore = OnRetryReference(viewModel),
            onDetails = OnDetailsReference(viewModel),
            onEditName = OnEditNameReference(viewModel),
            onEditTags = OnEditTagsReference(viewModel),
            onViewAllTags = OnViewAllTagsReference(viewModel),
            onRemove = OnRemoveReference(viewModel),
        )
        // After each layout the column's height in pixels is written to the shared state, which
        // recomposes this body and updates the list padding on the next pass; the measured height
        // includes the pop-up, so a visible pop-up pushes the list down too.
        Column(modifier = Modifier.onGloballyPositioned { searchFieldHeight.intValue = it.size.height }) {
            // Filter chips appear only when the applied-filters state is Content; any other state
            // shows the search field alone.
            if (searchVisible) {
                TLTSearchFieldNew(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    value = searchField.value,
                    onValueChange = OnSearchReference(viewModel),
                    onClearClick = ClearSearchAction(viewModel),
                )
                (appliedFiltersState.value as? AppliedFiltersState.Content)?.let { applied ->
                    AppliedFilters(
                        list = applied.list,
                        onResetFilters = OnResetFiltersReference(viewModel),
                        onUnselectFilter = OnUnselectFilterReference(viewModel),
                    )
                }
            }
            // The pop-up sits last in the column, below the search field and filters, and is shown
            // even when the search field is hidden.
            AnimatedPopUp(popUp = popUp.value, padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp))
        }
        // The overlay is added last, so while loading it covers the list and the search column.
        if (isLoading.value) {
            OverlayLoadingView()
        }
    }
}

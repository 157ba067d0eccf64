package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.access.list.RemoteAccessListState
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding

/**
 * Keeps State holders rather than their values and passes them on unread, so reads happen inside
 * the child content. A change then recomposes only the part that reads it.
 */
private class RemoteAccessListScaffoldContent(
    private val remoteAccessCountState: State<Int>,
    private val viewModel: RemoteAccessListViewModel,
    private val initiallyEmpty: State<Boolean>,
    private val searchFieldHeight: MutableIntState,
    private val density: Density,
    private val searchField: State<String>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val popUp: State<PopUp>,
    private val listState: State<RemoteAccessListState>,
    private val scrollToTop: State<Boolean>,
    private val refreshState: State<RefreshState>,
    private val endReached: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
    private val isLoading: State<Boolean>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Keeps what this group emitted last time instead of dropping it. The return stops the
            // scaffold from being emitted a second time.
            composer.skipToGroupEnd()
            return
        }
        // Trace start and end are both gated on the same check, so they always come in pairs.
        if (isTraceInProgress()) {
            traceEventStart(
                -650011787,
                changed,
                -1,
                "com.renvozo.rms.composition.navigation.factory.screen.remote.access.list.DefaultDeviceRemoteAccessListScreenFactory.Compose.<anonymous> (DefaultDeviceRemoteAccessListScreenFactory.kt:67)",
            )
        }
        // Bottom padding follows the inset value returned for the keyboard and navigation bars, so
        // the scaffold's height changes as they appear.
        TLTScaffold(
            modifier =
                Modifier.padding(
                    bottom = getImeWithNavigationBarsPadding(0.dp, composer = composer, changed = 6).value,
                ),
            topBar =
                composableLambda(composer, -421738320, true) {
                        // The top bar receives only the count and the view model, so changes to
                        // list, search or filter state do not reach it.
                        composer: Composer,
                        changed: Int,
                        ->
                    RemoteAccessListTopContent(remoteAccessCountState, viewModel)(composer, changed)
                },
            content =
                composableLambda(composer, -729284430, true) {
                        // Gets every piece of list, search, filter, paging and loading state plus
                        // the density. The search field height is the one writable holder passed
                        // down.
                        composer: Composer,
                        changed: Int,
                        ->
                    RemoteAccessListBodyContent(
                        initiallyEmpty,
                        searchFieldHeight,
                        viewModel,
                        density,
                        searchField,
                        appliedFiltersState,
                        popUp,
                        listState,
                        scrollToTop,
                        refreshState,
                        endReached,
                        paginatorState,
                        isLoading,
                    )(composer, changed)
                },
            composer = composer,
            changed = 24960,
        )
        // Closes the trace section opened at the top; the skip path returns before any section is
        // opened.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

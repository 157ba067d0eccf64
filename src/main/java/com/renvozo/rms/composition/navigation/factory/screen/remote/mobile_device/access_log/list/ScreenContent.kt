/*
 * Builds the access-log list screen from a view model and a set of Compose state holders, placing
 * a header and a body inside TLTScaffold. The single entry point is invoke. It gives the view
 * model and logsCountState to HeaderContent for the app bar. It gives the view model and every
 * other input to RemoteMobileDeviceAccessLogsScreenContent, whose Content() draws the body. The
 * scaffold's bottom padding comes from getImeWithNavigationBarsPadding, so the bottom inset of the
 * layout follows that helper's value.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsState
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding

/**
 * Most inputs are State holders rather than values, so each one is read only where HeaderContent
 * or RemoteMobileDeviceAccessLogsScreenContent reads it. keyboardVisible and density are plain values fixed at construction, so
 * a change to either needs a new ScreenContent. searchFieldHeight is mutable state handed to the
 * body, which may write to it.
 */
class ScreenContent(
    private val viewModel: RemoteMobileDeviceAccessLogsViewModel,
    private val logsCountState: State<Int?>,
    private val popUp: State<PopUp?>,
    private val keyboardVisible: Boolean,
    private val searchFieldHeight: MutableIntState,
    private val density: Density,
    private val searchField: State<String>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val listState: State<RemoteMobileDeviceAccessLogsState>,
    private val selectedDateRange: State<RemoteMobileDeviceAccessLogsViewModel.SelectedDateRange>,
    private val scrollToTop: State<Boolean>,
    private val refreshState: State<RefreshState>,
    private val endReached: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
) {
    /**
     * Must be called from a composable context; the header and the body are passed as lambdas, so
     * TLTScaffold decides when each one is composed.
     */
    @Composable
    operator fun invoke() {
        // Bottom padding is read from getImeWithNavigationBarsPadding with 0.dp passed in. The
        // content lambda builds a new body object each time it runs, so that object keeps no state
        // from one run to the next.
        TLTScaffold(
            modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
            appBar = {
                HeaderContent(
                    viewModel = viewModel,
                    logsCountState = logsCountState
                )
            },
            content = {
                RemoteMobileDeviceAccessLogsScreenContent(
                    popUp = popUp,
                    keyboardVisible = keyboardVisible,
                    searchFieldHeight = searchFieldHeight,
                    viewModel = viewModel,
                    density = density,
                    searchField = searchField,
                    appliedFiltersState = appliedFiltersState,
                    listState = listState,
                    selectedDateRange = selectedDateRange,
                    scrollToTop = scrollToTop,
                    refreshState = refreshState,
                    endReached = endReached,
                    paginatorState = paginatorState
                ).Content()
            }
        )
    }
}

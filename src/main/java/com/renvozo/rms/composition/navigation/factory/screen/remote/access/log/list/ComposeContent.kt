/*
 * Builds the remote access logs screen from one view model and a set of Compose State holders,
 * with a header in the app bar slot of TLTScaffold and the log list in its body. The header gets
 * only the view model and the log count. RemoteAccessLogsListContent gets every other holder
 * unchanged, along with keyboard visibility, the search field height holder and density. The
 * constructor captures everything once. keyboardVisible and density are plain values, so they stay
 * fixed for an instance, while the State and MutableIntState fields can change between
 * compositions.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.remote.access.logs.RemoteAccessLogsState
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding

/**
 * Scaffold of the remote access logs screen, padded at the bottom above the keyboard and navigation bars.
 */
class ComposeContent(
            private val viewModel: RemoteAccessLogsViewModel,
            private val logsCountState: State<Int?>,
            private val keyboardVisible: Boolean,
            private val searchFieldHeight: MutableIntState,
            private val density: Density,
            private val searchField: State<String>,
            private val appliedFiltersState: State<AppliedFiltersState>,
            private val listState: State<RemoteAccessLogsState>,
            private val selectedDateRange: State<RemoteAccessLogsViewModel.SelectedDateRange>,
            private val popUp: State<PopUp?>,
            private val scrollToTop: State<Boolean>,
            private val refreshState: State<RefreshState>,
            private val endReached: State<Boolean>,
            private val paginatorState: State<PaginatorState>
        ) {
            /**
             * The State holders are passed on as State objects, not as values, so they are read
             * inside ComposeHeader and RemoteAccessLogsListContent rather than here.
             */
            @Composable
            operator fun invoke() {
                // The bottom inset is read here, once per call of invoke, and used only for the
                // scaffold's bottom padding, so both the app bar and the list body sit above the
                // keyboard and navigation bars.
                val imeBottom = getImeWithNavigationBarsPadding(0.dp).value

                // Start, top and end are set to 0.dp explicitly, so only the bottom edge moves
                // with the inset. For example, an inset of 300.dp shortens the whole scaffold by
                // 300.dp, while its top and sides stay where they were.
                TLTScaffold(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = imeBottom
                    ),
                    appBar = { ComposeHeader(viewModel, logsCountState) },
                    content = {
                        RemoteAccessLogsListContent(
                            keyboardVisible,
                            searchFieldHeight,
                            viewModel,
                            density,
                            searchField,
                            appliedFiltersState,
                            listState,
                            selectedDateRange,
                            popUp,
                            scrollToTop,
                            refreshState,
                            endReached,
                            paginatorState
                        )
                    })
            }
        }

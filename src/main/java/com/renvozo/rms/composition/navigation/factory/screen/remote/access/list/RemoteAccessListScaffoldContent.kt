/*
 * Lays out the remote access list screen as a scaffold whose app bar and body are separate
 * composables fed from one set of constructor inputs. The app bar receives only the count state
 * and the view model, while RemoteAccessListBody receives the view model and every other input.
 * The inputs are stored as State holders and passed on unread, so each callee reads the values
 * itself during its own composition.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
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
 * Constructed outside composition and then invoked as a composable; RemoteAccessListBody is called
 * positionally, so the fields must be passed in the order its parameters are declared.
 */
internal class RemoteAccessListScaffoldContent(
    private val remoteAccessCountState: State<Int?>,
    private val viewModel: RemoteAccessListViewModel,
    private val initiallyEmpty: State<Boolean>,
    private val searchFieldHeight: MutableIntState,
    private val density: Density,
    private val searchField: State<String>,
    private val appliedFiltersState: State<AppliedFiltersState>,
    private val popUp: State<PopUp?>,
    private val listState: State<RemoteAccessListState>,
    private val scrollToTop: State<Boolean>,
    private val refreshState: State<RefreshState>,
    private val endReached: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
    private val isLoading: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The bottom padding comes from getImeWithNavigationBarsPadding(0.dp) and is read each
        // time invoke composes. Whenever the app bar slot composes, it builds a new
        // RemoteAccessAppBarContent and calls it immediately.
        TLTScaffold(
            modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
            appBar = {
                RemoteAccessAppBarContent(remoteAccessCountState, viewModel)()
            },
            content = {
                RemoteAccessListBody(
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
                )
            },
        )
    }
}

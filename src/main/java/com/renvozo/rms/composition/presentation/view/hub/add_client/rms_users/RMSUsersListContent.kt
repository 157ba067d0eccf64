/*
 * Renders the list of RMS users for adding a hub client as a lazy column of user rows, followed by
 * a pagination footer. Tapping a row passes that user to the view model's add handler. The
 * footer's retry asks for the next page, and the supplied list state holds the scroll position.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_users

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.renvozo.features.addhubclient.rmsuser.AddRMSUserHubClientViewModel
import com.renvozo.features.addhubclient.rmsuser.RMSUsersListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator

internal class RMSUsersListContent(
    private val lazyListState: LazyListState,
    private val current: RMSUsersListState.Data,
    private val viewModel: AddRMSUserHubClientViewModel,
    private val endReached: State<Boolean>,
    private val paginatorState: State<PaginatorState>,
    private val refreshState: State<RefreshState>,
) {
    @Composable
    fun Content() = LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
    ) {
        // Rows are keyed by user id, so ids must be unique; Compose's lazy list rejects duplicate
        // keys.
        itemsIndexed(
            items = current.data,
            key = { _, user -> user.id },
            itemContent = { _, user -> UserListItem(user) { viewModel.onAdd(user) } },
        )

        // loadingMore and error are complementary, so exactly one is true; for example, a
        // paginator Error during Refreshing gives loadingMore true and error false.
        listPaginationIndicator(
            endReached = endReached.value,
            loadingMore = paginatorState.value !is PaginatorState.Error ||
                refreshState.value is RefreshState.Refreshing,
            error = paginatorState.value is PaginatorState.Error &&
                refreshState.value !is RefreshState.Refreshing,
            onRetry = viewModel::onLoadNextPage,
        )
    }
}

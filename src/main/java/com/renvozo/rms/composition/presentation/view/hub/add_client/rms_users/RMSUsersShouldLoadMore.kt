package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_users

import androidx.compose.foundation.lazy.LazyListState
import com.renvozo.features.addhubclient.rmsuser.AddRMSUserHubClientViewModel

private class RMSUsersShouldLoadMore(
    private val lazyListState: LazyListState,
    private val viewModel: AddRMSUserHubClientViewModel,
) : () -> Unit {
    override fun invoke() {
        // The zero check skips an empty list, where last() would throw. Example: with 50 items,
        // last visible index 35 gives 36 >= 36, which requests the next page.
        val lastVisibleItem = lazyListState.layoutInfo.visibleItemsInfo
        // Request the next page once the last visible item is within 14 items of the end
        if (lazyListState.layoutInfo.totalItemsCount != 0 &&
            lastVisibleItem.last().index + 1 >= lazyListState.layoutInfo.totalItemsCount - 14
        ) {
            viewModel.onLoadNextPage()
        }
    }
}

/*
 * Shows the access-log list view in a design-time preview inside the app theme. The state is a
 * first Content page whose total matches its item count, with endReached true and every refresh,
 * paging, error and scroll flag false, which presents a settled, fully loaded list.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsState
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Preview
@Composable
private fun RemoteMobileDeviceAccessLogsPreview() {
    RenvozoThemeWrapper {
        // Previews the list with the first page of five sample logs and no-op callbacks.
        RemoteMobileDeviceAccessLogsView(
            state = RemoteMobileDeviceAccessLogsState.Content(
                data = List(5) { index ->
                    RemoteMobileDeviceAccessLog(
                        id = index + 1,
                        companyId = 125,
                        companyName = "Acme Networks",
                        initiator = "user${index + 1}@example.com",
                        sentData = "1.2 MB",
                        receivedData = "3.4 MB",
                        duration = "45min 4s",
                        createdAt = "2099-12-31 23:59:59",
                    )
                },
                total = 5,
                isFirstPage = true,
            ),
            scrollToTop = false,
            onScrollToTopDone = {},
            refreshing = false,
            onRefresh = {},
            endReached = true,
            loadingMore = false,
            onLoadNextPage = {},
            loadingMoreError = false,
            onRetry = {},
            onLogClick = {},
        )
    }
}

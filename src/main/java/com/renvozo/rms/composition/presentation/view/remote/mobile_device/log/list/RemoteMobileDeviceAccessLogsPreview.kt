package com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
private fun RemoteMobileDeviceAccessLogsPreview() {
    RenvozoThemeWrapper {
        // Previews the list with the first page of five sample logs, an idle connection and no-op
        // callbacks.
        RemoteMobileDeviceAccessLogsContent(
            logsPage = RemoteMobileDeviceAccessLogPreviewData.page(pageNumber = 1, pageSize = 5),
            connectionState = RemoteMobileDeviceAccessLogsConnectionState.Idle,
            onRefresh = {},
            onLoadMore = {},
            contentPadding = PaddingValues(0.dp),
            onLogClick = {},
        )
    }
}

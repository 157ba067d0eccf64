package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDeviceAccessLogsScreenFactory

/**
 * Access logs of one mobile device connection: back button, connection name and count in the app
 * bar, then search, date range, filters and the list.
 */
class DefaultRemoteMobileDeviceAccessLogsScreenFactory : RemoteMobileDeviceAccessLogsScreenFactory {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Compose(viewModel: RemoteMobileDeviceAccessLogsViewModel) {
        BackHandler(onBack = viewModel::onBack)
        val density = LocalDensity.current
        // Starts at 48dp until the search field has been measured.
        val searchFieldHeight = remember { mutableIntStateOf(with(density) { 48.dp.roundToPx() }) }
        ScreenContent(
            viewModel = viewModel,
            logsCountState = viewModel.logsCountState.collectAsState(),
            popUp = viewModel.popUp.collectAsState(),
            keyboardVisible = WindowInsets.isImeVisible,
            searchFieldHeight = searchFieldHeight,
            density = density,
            searchField = viewModel.searchField.collectAsState(),
            appliedFiltersState = viewModel.appliedFiltersState.collectAsState(),
            listState = viewModel.listState.collectAsState(),
            selectedDateRange = viewModel.selectedDateRange.collectAsState(),
            scrollToTop = viewModel.scrollToTop.collectAsState(),
            refreshState = viewModel.refreshState.collectAsState(),
            endReached = viewModel.endReached.collectAsState(),
            paginatorState = viewModel.paginatorState.collectAsState(),
        ).invoke()
    }
}

/**
 * App bar with the back button, the connection name (or a generic title) and the log count.
 */
@Composable
internal fun HeaderContent(viewModel: RemoteMobileDeviceAccessLogsViewModel, logsCountState: State<Int?>) {
    AppBar(
        title = {
            AppBarTitle(viewModel.deviceName ?: "Access logs")
            AnimatedVisibility(
                visible = logsCountState.value != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                AppBarSubtitle(logsCountState.value?.toString() ?: "")
            }
        },
        navigationButton = {
            BackNavigationButton(onClick = viewModel::onBack)
        },
    )
}

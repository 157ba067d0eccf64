package com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list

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
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsScreenFactory

/**
 * Access logs of one remote access, opened from its details: back button and count in the app
 * bar, then the same search, date range, filters and list as the logs tab.
 */
class DefaultRemoteAccessLogsScreenFactory : RemoteAccessLogsScreenFactory {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Compose(viewModel: RemoteAccessLogsViewModel) {
        BackHandler(onBack = viewModel::onBack)
        val density = LocalDensity.current
        // Height of the search field in px; the round buttons next to it use the same size.
        val searchFieldHeight = remember { mutableIntStateOf(with(density) { 48.dp.roundToPx() }) }
        ComposeContent(
            viewModel = viewModel,
            logsCountState = viewModel.logsCountState.collectAsState(),
            keyboardVisible = WindowInsets.isImeVisible,
            searchFieldHeight = searchFieldHeight,
            density = density,
            searchField = viewModel.searchField.collectAsState(),
            appliedFiltersState = viewModel.appliedFiltersState.collectAsState(),
            listState = viewModel.listState.collectAsState(),
            selectedDateRange = viewModel.selectedDateRange.collectAsState(),
            popUp = viewModel.popUp.collectAsState(),
            scrollToTop = viewModel.scrollToTop.collectAsState(),
            refreshState = viewModel.refreshState.collectAsState(),
            endReached = viewModel.endReached.collectAsState(),
            paginatorState = viewModel.paginatorState.collectAsState(),
        ).invoke()
    }
}

/**
 * App bar with the back button and the log count next to the title.
 */
@Composable
internal fun ComposeHeader(viewModel: RemoteAccessLogsViewModel, logsCountState: State<Int?>) {
    AppBar(
        title = {
            AppBarTitle("Access logs")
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

package com.renvozo.rms.composition.navigation.factory.screen.device.location.history

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.renvozo.features.devicelocation.history.DeviceLocationHistoryViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.device.location.history.DeviceLocationHistoryScreenFactory

internal class DefaultDeviceLocationHistoryScreenFactory : DeviceLocationHistoryScreenFactory {
    @Composable
    override fun Compose(viewModel: DeviceLocationHistoryViewModel) {
        // System back and the app bar button both call onBack, so either exit behaves the same.
        BackHandler(onBack = { viewModel.onBack() })

        // collectAsState without an initial value reads StateFlows, so the screen recomposes
        // whenever either flow emits.
        val viewState by viewModel.viewState.collectAsState()
        val dateRangeLabel by viewModel.dateRangeField.collectAsState()

        TLTScaffold(
            modifier = Modifier.navigationBarsPadding(),
            appBar = {
                AppBar(
                    title = {},
                    subtitle = { AppBarSubtitle(text = viewModel.deviceName) },
                    navigationIcon = {
                        BackNavigationButton(onClick = { viewModel.onBack() })
                    },
                )
            },
            content = {
                LazyColumn {
                    // As the first list item, the date range field scrolls away with the history
                    // rather than staying pinned.
                    item {
                        DateRangeField(
                            value = dateRangeLabel,
                            // Typed input is ignored; the range is chosen through onClick.
                            onValueChange = {},
                            onClick = viewModel::onSelectDateRange,
                        )
                    }
                    // History items for the current state follow the field in this same list;
                    // retry is handled by the view model.
                    deviceLocationHistoryContent(
                        viewState = viewState,
                        onRetry = viewModel::onRetry,
                    )
                }
            },
        )
    }
}
